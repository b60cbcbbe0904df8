/*
 * Callbacks for a device link's disconnect and incoming notification bytes.
 */
package com.jalbetix.connection;

public interface INotifyListener {
	public void disConnected();
	public void onNotify(byte[] bs);
}
