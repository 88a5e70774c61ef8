/*
 * Records every callback of both listener interfaces as a string in a blocking queue. expect takes
 * the strings in order, waiting for each, so the assertions can follow events from the reader and
 * accept threads. The test binds port 0 to get a free port.
 */
package org.landatec.xmlsocket;

import static org.junit.Assert.assertEquals;

import java.nio.channels.ServerSocketChannel;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.landatec.xmlsocket.event.*;
import org.w3c.dom.Document;

public class XMLSocketNIOTest implements XMLSocketListener, XMLSocketServerListener {
	private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();

	public void onOpen(boolean success) { events.add("open " + success); }
	public void onConnect(boolean success) { events.add("connect " + success); }
	public void onNewClient(XMLSocketNIO nio) { nio.setListener(this); }
	public void onClose() { events.add("close"); }
	public void onError(Exception e) { events.add("error"); }
	public void onTimeout() { events.add("timeout"); }
	public void onData(String data) { events.add(data); }
	/**
	 * Records the root element's text, so <a>hello</a> yields hello.
	 */
	public void onXML(Document doc) { events.add(doc.getDocumentElement().getTextContent()); }

	private void expect(String... events) throws Exception {
		for (String event : events) {
			assertEquals(event, this.events.take());
		}
	}

	@Test(timeout = 9000)
	public void sendsMessagesBetweenClientAndServer() throws Exception {
		ServerSocketChannel server = XMLSocketNIO.listen(0, this);
		int port = server.socket().getLocalPort();
		XMLSocketNIO client = new XMLSocketNIO();
		client.setListener(this);
		client.connect("localhost", port, 1000);
		client.send("<a>hello</a>");
		client.send("not xml");
		expect("open true", "connect true", "<a>hello</a>", "hello", "not xml", "error");
		client.close();
		server.close();
		// One close each comes from the client reader, the server-side reader and the accept
		// thread.
		expect("close", "close", "close");
		client.connect("localhost", port, 1000);
		// Nothing listens on the port any more, so this connect fails.
		expect("connect false");
	}
}
