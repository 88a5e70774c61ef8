/*
 * Exchanges NUL-terminated UTF-8 messages over TCP, with one reader thread per connection. listen
 * starts an accept thread that passes each accepted connection to onNewClient before starting its
 * reader, so that connection's listener must be set there. connect needs setListener to have been
 * called first. run splits the stream on NUL and reports each chunk as raw text, then as a parsed
 * DOM.
 */
package org.landatec.xmlsocket;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.channels.*;
import java.util.Scanner;
import javax.xml.parsers.DocumentBuilderFactory;
import org.landatec.xmlsocket.event.*;
import org.xml.sax.InputSource;

/**
 * NUL終端のXMLメッセージをTCPで送受信するXMLソケット
 */
public class XMLSocketNIO implements Runnable {
	private SocketChannel channel;
	private XMLSocketListener listener;

	public static ServerSocketChannel listen(int port, XMLSocketServerListener listener) {
		try {
			ServerSocketChannel server = ServerSocketChannel.open().bind(new InetSocketAddress(port));
			listener.onOpen(true);
			new Thread(() -> {
				try (ServerSocketChannel channel = server) {
					while (true) {
						XMLSocketNIO nio = new XMLSocketNIO();
						nio.channel = channel.accept();
						listener.onNewClient(nio);
						new Thread(nio).start();
					}
				} catch (IOException e) {
					// Closing the returned channel makes accept throw ClosedChannelException,
					// which is treated as a normal shutdown: onClose is reported without onError.
					if (!(e instanceof ClosedChannelException)) {
						listener.onError(e);
					}
				}
				listener.onClose();
			}).start();
			return server;
		} catch (IOException e) {
			listener.onOpen(false);
			return null;
		}
	}

	public void setListener(XMLSocketListener listener) {
		this.listener = listener;
	}

	public void connect(String host, int port, int timeout) {
		try {
			channel = SocketChannel.open();
			channel.socket().connect(new InetSocketAddress(host, port), timeout);
			listener.onConnect(true);
			new Thread(this).start();
		} catch (SocketTimeoutException e) {
			listener.onTimeout();
		} catch (Exception e) {
			listener.onConnect(false);
		}
	}

	public void run() {
		Scanner in = new Scanner(channel, "UTF-8").useDelimiter("\0");
		while (in.hasNext()) {
			String data = in.next();
			listener.onData(data);
			try {
				// A chunk that isn't well-formed XML still reaches onData before its parse error
				// goes to onError.
				listener.onXML(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(data))));
			} catch (Exception e) {
				listener.onError(e);
			}
		}
		in.close();
		listener.onClose();
	}

	public void send(String data) throws IOException {
		// The terminator is appended here, so callers pass bare messages.
		channel.write(ByteBuffer.wrap((data + "\0").getBytes("UTF-8")));
	}

	public void close() throws IOException {
		channel.close();
	}
}
