package org.landatec.xmlsocket.nio;

import java.nio.ByteBuffer;

/**
 * Contract for converting a byte array into a ByteBuffer, the reverse direction of decoding.
 */
public interface ProtocolEncoder {
	
	public ByteBuffer encode(byte[] b);

}
