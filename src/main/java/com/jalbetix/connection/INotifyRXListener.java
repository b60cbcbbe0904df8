/*
 * Extends INotifyListener, redeclaring the same two callbacks unchanged.
 */
package com.jalbetix.connection;

public interface INotifyRXListener extends INotifyListener {
	public void disConnected();
	public void onNotify(byte[] bs);
}
