/*
 * Keeps one eagerly created XCdialog, handed out only by getXCDialogInstance.
 */
package com.sytetix.android.fw.general.dialog;

public class XCdialog {
    private static XCdialog instance = new XCdialog();

    private XCdialog() {}

    public static XCdialog getXCDialogInstance() {
        return instance;
    }
}
