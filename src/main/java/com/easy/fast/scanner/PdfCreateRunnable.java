/*
 * Builds the document's PDF off the UI thread from the page JPEGs in its folder. Each page image
 * is recompressed at the stored quality and written as a one-page PDF in the temp folder, sized by
 * a code in its file name. Those files are then merged in page order into appDir plus documentName
 * plus .pdf. The runnable sets the activity's pdfName to the result, or to null on failure, and
 * posts message 3, which ConvertResultHandler turns into the result dialog or an error toast.
 */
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

class PdfCreateRunnable implements Runnable {

    final EditPDFActivity activity;

    PdfCreateRunnable(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    @Override
    public void run() {
        try {
            // Out-of-range stored values fall back to the maximum, not to the nearest bound: a
            // value below minQuality also yields maxQuality.
            int storedQuality = activity.storage.getInt(PdfPrefs.qualityKey, PdfPrefs.defaultQuality);
            int quality;
            if(storedQuality > PdfPrefs.maxQuality || storedQuality < PdfPrefs.minQuality)
                quality = PdfPrefs.maxQuality;
            else
                quality = storedQuality;
            // The temp folder is emptied first because the merge step below lists the whole
            // folder, and leftover page PDFs from an earlier run would be merged too.
            File[] tempFiles = (new File(AppUtils.tempDir)).listFiles();
            for(File file : tempFiles) {
                file.delete();
            }
            String folderPath = (new StringBuilder()).append(AppUtils.documentsDir).append(activity.documentName).toString();
            File folder = new File(folderPath);
            String[] images = folder.list();
            ArrayList imageList = new ArrayList();
            for(int m = 0; m < images.length; m++) {
                String name = images[m];
                // Keeps names of eighteen digits plus the jpg extension, the layout that the
                // substring offsets below and in pageComparator rely on.
                if(name.matches("[0-9]{18}.jpg"))
                    imageList.add(name);
            }

            // pageComparator orders by the three characters before the extension, which here are
            // the last three of the eighteen digits.
            Collections.sort(imageList, activity.pageComparator);
            try {
                for(int n = 0; n < imageList.size(); n++) {
                    // The page size code is stored in the image file name
                    int size = Integer.parseInt(((String) imageList.get(n)).substring(14, 15));
                    Rectangle rectangle = null;
                    switch(size) {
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
                            rectangle = new Rectangle(241F, 156F);
                            break;

                        default:
                            rectangle = PageSize.A4;
                            break;
                    }
                    // A new Document per page lets each page take its own size, and its default
                    // margins are subtracted when the image is scaled.
                    Document document = new Document(rectangle);
                    String imagePath = (new StringBuilder()).append(folderPath).append("/").append((String) imageList.get(n)).toString();
                    String fileName = (String) imageList.get(n);
                    // The one-page PDF keeps the JPEG's base name, so the same comparator sorts it
                    // the same way in the merge.
                    String pagePdfPath = (new StringBuilder()).append(AppUtils.tempDir).append(fileName.substring(0, fileName.length() - 4)).append(".pdf").toString();
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, stream);
                    // The writer is attached before open so that the page goes to the temp file.
                    PdfWriter.getInstance(document, new FileOutputStream(pagePdfPath));
                    Image image = Image.getInstance(stream.toByteArray());
                    if(image != null) {
                        // scaleToFit keeps the aspect ratio, so the image fills either the width
                        // or the height of the page inside the margins.
                        image.scaleToFit(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin(), document.getPageSize().getHeight() - document.topMargin() - document.bottomMargin());
                        document.open();
                        document.add(image);
                        document.close();
                    }
                }

                // Merge the single-page PDFs into the final document
                String[] pdfs = (new File(AppUtils.tempDir)).list();
                ArrayList pdfFiles = new ArrayList();
                for(int l = 0; l < pdfs.length; l++)
                    pdfFiles.add(pdfs[l]);

                // Merge order comes from the same page-index characters, not from the order of the
                // directory listing.
                Collections.sort(pdfFiles, activity.pageComparator);
                if(pdfFiles.size() > 0) {
                    Document mergedDocument = new Document();
                    // This is the same path ConvertResultHandler measures and offers to open.
                    PdfCopy pdfCopy = new PdfCopy(mergedDocument, new FileOutputStream((new StringBuilder()).append(AppUtils.appDir).append(activity.documentName).append(".pdf").toString()));
                    mergedDocument.open();
                    for(int k = 0; k < pdfFiles.size(); k++) {
                        PdfReader reader = new PdfReader((new StringBuilder()).append(AppUtils.tempDir).append((String) pdfFiles.get(k)).toString());
                        pdfCopy.addDocument(reader);
                        // freeReader releases what the copy holds for this reader before the next
                        // page file is read.
                        pdfCopy.freeReader(reader);
                        reader.close();
                    }

                    pdfCopy.close();
                    mergedDocument.close();
					// This is set only when at least one page PDF existed.
					activity.pdfName = (new StringBuilder()).append(activity.documentName).append(".pdf").toString();
                }
            }
            catch(Exception exception) {
				// Null here makes ConvertResultHandler show its error toast.
				activity.pdfName = null;
                exception.printStackTrace();
            }
            // The message is sent whether page building and merging succeeded or failed; errors
            // before that point, such as in reading the folders, are only logged and send nothing.
            Message message = new Message();
			message.what = 3;
			activity.handler.sendMessage(message);
        }
        catch(Exception exception1) {
            exception1.printStackTrace();
        }
    }

}
