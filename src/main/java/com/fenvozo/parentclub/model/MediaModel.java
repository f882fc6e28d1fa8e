/*
 * Mutable holder pairing a Bitmap with its file name and an isAddButton flag; the constructor sets
 * all three, and each can be replaced later.
 */
package com.fenvozo.parentclub.model;

import android.graphics.Bitmap;

public class MediaModel {
    private Bitmap bitmap;
    private boolean isAddButton;
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Argument order is bitmap, file name, then the flag, which differs from the field order.
     */
    public MediaModel(Bitmap bitmap, String fileName, boolean isAddButton) {
        this.bitmap = bitmap;
        this.isAddButton = isAddButton;
        this.fileName = fileName;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isAddButton() {
        return isAddButton;
    }

    public void setAddButton(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
