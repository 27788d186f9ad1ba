/*
 * Builds one PDF per selected folder and collects the resulting file URIs in the activity's
 * pdfImagePaths list. For each folder, it empties the shared temp directory and turns every page
 * image into its own one-page PDF there. It then joins those page PDFs in sorted name order into
 * appDir plus the folder name plus .pdf, using iText's PdfCopy. When all folders are done, it
 * posts what 3 to the activity's handler. Because tempDir and pdfImagePaths are shared, only one
 * run at a time can work on them without mixing results.
 */
package com.easy.fast.scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;

import com.easy.fast.scanner.model.FolderItem;
import com.easy.fast.scanner.util.AppUtils;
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
import java.util.List;

class PdfBuildRunnable implements Runnable {
    final MainActivity activity;

    PdfBuildRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // URIs from any earlier run are dropped, so the list holds only this run's output.
        this.activity.pdfImagePaths.clear();
        // With nothing selected, the list is left empty and no message is posted.
        if (MainActivity.selectedItems.size() > 0) {
            for (FolderItem item : MainActivity.selectedItems) {
                int i;
                // The merge step further down takes every file in tempDir, so it is cleared for
                // each folder to keep a previous folder's page PDFs out.
                File[] files = new File(AppUtils.tempDir).listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                String folderPath = AppUtils.documentsDir + item.getName();
                this.activity.currentFolder = new File(folderPath);
                String[] images = new File(folderPath).list();
                List<String> imageList = new ArrayList();
                for (String temp : images) {
                    // Only names made of 18 digits, any one character and then "jpg" are taken;
                    // other files in the folder are ignored.
                    if (temp.matches("[0-9]{18}.jpg")) {
                        imageList.add(temp);
                    }
                }
                // Pages are converted in the order given by MainActivity.fileNameComparator.
                Collections.sort(imageList, MainActivity.fileNameComparator);
                try {
                    for (i = 0; i < imageList.size(); i++) {
                        Rectangle rectangle;
                        // The page size is encoded as a single digit inside the image file name
                        int size = Integer.parseInt(imageList.get(i).substring(14, 15));
                        switch (size) {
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
                                rectangle = new Rectangle(241.0f, 156.0f);
                                break;
                            default:
                                rectangle = PageSize.A4;
                                break;
                        }
                        Document document = new Document(rectangle);
                        String imagePath = folderPath + "/" + imageList.get(i);
                        String fileName = imageList.get(i);
                        // Each page PDF keeps its image's name with the last four characters
                        // replaced by .pdf.
                        String pagePdfPath = AppUtils.tempDir + fileName.substring(0, fileName.length() - 4) + ".pdf";
                        // decodeFile returns null for an unreadable image; the compress call then
                        // throws, and the catch skips the rest of this folder.
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The bitmap is re-encoded in memory as JPEG at quality 100, and those
                        // bytes are what iText embeds.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        // iText needs the writer attached before document.open().
                        PdfWriter.getInstance(document, new FileOutputStream(pagePdfPath));
                        Image img = Image.getInstance(stream.toByteArray());
                        if (img != null) {
                            // The image is scaled to fit the page minus its margins, with its
                            // proportions kept.
                            img.scaleToFit(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin(), document.getPageSize().getHeight() - document.topMargin() - document.bottomMargin());
                            document.open();
                            document.add(img);
                            document.close();
                        }
                    }
                    String[] pdfs = new File(AppUtils.tempDir).list();
                    List<String> pdfFiles = new ArrayList();
                    for (String fileName : pdfs) {
                        pdfFiles.add(fileName);
                    }
                    // The same comparator orders the page PDFs, so the merged pages follow the
                    // image order.
                    Collections.sort(pdfFiles, MainActivity.fileNameComparator);
                    // With no page PDFs, nothing is merged, but a file already at the output path
                    // is still picked up by the check below.
                    if (pdfFiles.size() > 0) {
                        Document document2 = new Document();
                        // FileOutputStream replaces any earlier file of that name.
                        PdfCopy pdfCopy = new PdfCopy(document2, new FileOutputStream(AppUtils.appDir + item.getName() + ".pdf"));
                        document2.open();
                        for (i = 0; i < pdfFiles.size(); i++) {
                            PdfReader reader = new PdfReader(AppUtils.tempDir + pdfFiles.get(i));
                            pdfCopy.addDocument(reader);
                            // Each reader is freed and closed once its pages have been copied.
                            pdfCopy.freeReader(reader);
                            reader.close();
                        }
                        pdfCopy.close();
                        document2.close();
                    }
                    File saveFile = new File(AppUtils.appDir + item.getName() + ".pdf");
                    if (saveFile.exists()) {
                        this.activity.pdfImagePaths.add(Uri.fromFile(saveFile));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Posted once, after all folders are done, whether or not any PDF was produced.
            Message msg = new Message();
            msg.what = 3;
            this.activity.handler.sendMessage(msg);
        }
    }
}
