package com.easy.fast.scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.easy.fast.scanner.util.AppUtils;
import com.easy.fast.scanner.util.PdfPrefs;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds the document PDF: one single page PDF per image in the temp dir, then joined into appDir
 * as documentName.pdf.
 */
class PdfCreateRunnable implements Runnable {

    final EditPDFActivity activity;

    PdfCreateRunnable(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    @Override
    public void run() {
        try {
            // A stored quality outside the min to max range falls back to max quality.
            int i = activity.storage.getInt(PdfPrefs.qualityKey, PdfPrefs.defaultQuality);
            int j;
            if(i > PdfPrefs.maxQuality || i < PdfPrefs.minQuality)
                j = PdfPrefs.maxQuality;
            else
            j = i;
            // The temp dir is emptied first so pages from an earlier run are not merged in;
            // listFiles returns null if the dir is missing.
            File[] tempFiles = (new File(AppUtils.tempDir)).listFiles();
            for(File file1 : tempFiles) {
                file1.delete();
            }
            String s = (new StringBuilder()).append(AppUtils.documentsDir).append(activity.documentName).toString();
            File file3 = new File(s);
            String as1[] = file3.list();
            ArrayList arraylist1 = new ArrayList();
            for(int m = 0; m < as1.length; m++) {
                String s2 = as1[m];
                // Only names of 18 digits plus extension count as pages; the unescaped dot matches
                // any character.
                if(s2.matches("[0-9]{18}.jpg"))
                    arraylist1.add(s2);
            }

            // Pages are ordered by the three characters before the extension, see
            // PageIndexComparator.
            Collections.sort(arraylist1, activity.pageComparator);
            try {
                for(int n = 0; n < arraylist1.size(); n++) {
                    // The page size code is stored in the image file name
                    int i1 = Integer.parseInt(((String) arraylist1.get(n)).substring(14, 15));
                    Rectangle rectangle = null;
                    switch(i1) {
                        case 0:
                            rectangle = PageSize.LETTER;
                            break;

                        case 1:
                            rectangle = PageSize.A4;
                            break;

                        case 2:
                            rectangle = PageSize.LEGAL;
                            break;

                        case 3:
                            rectangle = PageSize.A3;
                            break;

                        case 4:
                            rectangle = PageSize.A5;
                            break;

                        case 5:
                            // Size 5 is a custom page of 241 by 156 points.
                            rectangle = new Rectangle(241F, 156F);
                            break;

                        default:
                            rectangle = PageSize.A4;
                            break;
                    }
                    Document document = new Document(rectangle);
                    String s1 = (new StringBuilder()).append(s).append("/").append((String) arraylist1.get(n)).toString();
                    String s3 = (String) arraylist1.get(n);
                    // The temp PDF keeps the image name, so the merge below sorts with the same
                    // comparator.
                    String s4 = (new StringBuilder()).append(AppUtils.tempDir).append(s3.substring(0, s3.length() - 4)).append(".pdf").toString();
                    Bitmap bitmap = BitmapFactory.decodeFile(s1);
                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                    // Images are compressed again at the chosen quality, so quality changes file
                    // size rather than page layout.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, j, bytearrayoutputstream);
                    PdfWriter.getInstance(document, new FileOutputStream(s4));
                    Image image = Image.getInstance(bytearrayoutputstream.toByteArray());
                    if(image != null) {
                        // The image is scaled to the page area inside the default margins, keeping
                        // its aspect ratio.
                        image.scaleToFit(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin(), document.getPageSize().getHeight() - document.topMargin() - document.bottomMargin());
                        document.open();
                        document.add(image);
                        document.close();
                    }
                }

                // Merge the single-page PDFs into the final document
                java.lang.String as2[] = (new File(AppUtils.tempDir)).list();
                ArrayList arraylist = new ArrayList();
                for(int l = 0; l < as2.length; l++)
                    arraylist.add(as2[l]);

                Collections.sort(arraylist, activity.pageComparator);
                // With no page PDFs nothing is written and pdfName keeps its old value.
                if(arraylist.size() > 0) {
                    Document document1 = new Document();
                    PdfCopy pdfcopy = new PdfCopy(document1, new FileOutputStream((new StringBuilder()).append(AppUtils.appDir).append(activity.documentName).append(".pdf").toString()));
                    document1.open();
                    for(int j1 = 0; j1 < arraylist.size(); j1++) {
                        PdfReader pdfreader = new PdfReader((new StringBuilder()).append(AppUtils.tempDir).append((String) arraylist.get(j1)).toString());
                        pdfcopy.addDocument(pdfreader);
                        pdfcopy.freeReader(pdfreader);
                        pdfreader.close();
                    }

                    pdfcopy.close();
                    document1.close();
					activity.pdfName = (new StringBuilder()).append(activity.documentName).append(".pdf").toString();
                }
            }
            catch(Exception exception) {
				// A null pdfName makes the handler show the conversion error.
				activity.pdfName = null;
                exception.printStackTrace();
            }
            // Message 3 is sent on success and on failure, so the progress dialog is always
            // closed.
            Message message = new Message();
			message.what = 3;
			activity.handler.sendMessage(message);
        }
        catch(Exception exception1) {
            exception1.printStackTrace();
        }
    }

}
