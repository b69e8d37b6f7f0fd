package garteto.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The shared SAX parser: set the handler, then parse a stream with it. The stream is closed after
 * the parse.
 */
public class XmlLoader {

	private DefaultHandler handler;

	public void setHandler(DefaultHandler handler) {
		this.handler = handler;
	}

	public void parse(InputStream stream) throws IOException, SAXException {
		try {
			XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(stream));
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		} finally {
			stream.close();
		}
	}
}
