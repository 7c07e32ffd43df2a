/*
 * SAX callback handler that turns track elements into GPXTrack objects. startDocument creates the
 * track list and the text buffer. A trk start tag opens a new track, each trkpt start tag adds a
 * Location built from its lat and lon attributes to that open track, and the trk end tag appends
 * the track to the list. Elements are matched by local name, ignoring case.
 */
package se.draverex.historylib.gpx;

import android.location.Location;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GPXHandler extends DefaultHandler {
	/**
	 * Collects character data and is emptied at every end tag while a track is open.
	 */
	private StringBuilder			builder;
	private ArrayList<GPXTrack>		tracks;
	
	private static final String		TRK		= "trk";
	private static final String		TRKPT	= "trkpt";
	
	private GPXTrack				currentTrack;
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		
		builder.append(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		
		if (currentTrack != null) {
			if (localName.equalsIgnoreCase(TRK)) {
				tracks.add(currentTrack);
				currentTrack = null;
			}
			
			builder.setLength(0);
		}
	}
	
	public ArrayList<GPXTrack> getTracks() {
		return tracks;
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		tracks = new ArrayList<GPXTrack>();
		builder = new StringBuilder();
	}
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		
		if (localName.equalsIgnoreCase(TRK)) {
			currentTrack = new GPXTrack();
		}
		
		if (localName.equalsIgnoreCase(TRKPT)) {
			Location loc = new Location("GPX");
			// Only lat and lon are read, in any order, and other attributes are ignored. A missing
			// one leaves that coordinate at 0. A non-numeric value throws NumberFormatException
			// out of the parse, which the GPX constructors catch.
			int len = attributes.getLength();
			for (int i = 0; i < len; i++) {
				String item = attributes.getLocalName(i);
				String value = attributes.getValue(i);
				if (item.compareToIgnoreCase("lat") == 0) {
					loc.setLatitude(Double.parseDouble(value));
				} else if (item.compareToIgnoreCase("lon") == 0) {
					loc.setLongitude(Double.parseDouble(value));
				}
			}
			currentTrack.addLocation(loc);
		}
	}
}
