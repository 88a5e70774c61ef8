/*
 * Contract for converting bytes read from a ByteBuffer into a byte array.
 */
package org.landatec.xmlsocket.nio;

import java.nio.ByteBuffer;

public interface ProtocolDecoder {
	
	public byte[] decode(ByteBuffer bb);

}
