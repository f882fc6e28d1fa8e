/*
 * Abstract subclass of XCBaseFragment that declares no members of its own.
 */
package com.sytetix.android.fw.general.base;

public abstract class XCBodyFragment extends XCBaseFragment {

}
