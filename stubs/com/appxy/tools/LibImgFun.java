// Stand-in for a native corner detector: TO BE WRITTEN (capture issue).
package com.appxy.tools;

public class LibImgFun {
    public static int[] ImgFunInt(String path) {
        throw new UnsupportedOperationException();
    }
}
