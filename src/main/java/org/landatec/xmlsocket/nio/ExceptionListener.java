/*
 * Callback contract through which an implementer is handed an exception to handle.
 */
package org.landatec.xmlsocket.nio;

public interface ExceptionListener {
	
	public void onError(Exception e);

}
