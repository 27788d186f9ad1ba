/*
 * Quality is a percentage from 10 to 100 in steps of 10. Seek progress p maps to 10 + 10p, so the
 * default of 70 is progress 6.
 */
package com.easy.fast.scanner.util;

public class PdfPrefs {
    public static String prefFileName = "imageatopdf_pref";
    public static String qualityKey = "setting_quality_pdf_file";
    public static int maxQuality = 100;
    public static int minQuality = 10;
    public static int qualityStep = 10;
    public static int defaultQuality = 70;
    public static String qualityFlagKey = "setting_quality_pdf_file_flag";
}
