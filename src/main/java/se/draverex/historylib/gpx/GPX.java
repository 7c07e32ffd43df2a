/*
 * Parses GPX XML from a string or a file into a list of GPXTrack objects and computes a latitude
 * and longitude bounding box over every point. Both constructors run the same steps. A SAX parser
 * with external entities turned off feeds GPXHandler, the handler's track list is kept, and then
 * calcBounds sets the overall bounds and each track's own bounds. Any exception during parser
 * setup or parsing is logged, which leaves tracks as an empty list and every bound at its default
 * of 0.
 */
package se.draverex.historylib.gpx;

import android.location.Location;
import android.util.Log;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class GPX {
	private ArrayList<GPXTrack>	tracks;
	public double				minLat, maxLat, minLon, maxLon;
	
	public GPX(String input) {
		// Set before parsing so that getTracks returns an empty list, not null, when parsing
		// fails.
		tracks = new ArrayList<GPXTrack>();
		SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance();
		SAXParser mySAXParser;
		try {
			// no external entities are resolved from the parsed document
			mySAXParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mySAXParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			mySAXParser = mySAXParserFactory.newSAXParser();
			GPXHandler myGPXHandler = new GPXHandler();
			mySAXParser.parse(new InputSource(new StringReader(input)), myGPXHandler);
			tracks = myGPXHandler.getTracks();
			calcBounds();
		} catch (Exception e) {
			Log.e("GPX", "Could not parse gpx:\n" + input);
		}
	}
	
	public GPX(File file) {
		tracks = new ArrayList<GPXTrack>();
		SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance();
		SAXParser mySAXParser;
		try {
			// no external entities are resolved from the parsed document
			mySAXParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mySAXParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			mySAXParser = mySAXParserFactory.newSAXParser();
			GPXHandler myGPXHandler = new GPXHandler();
			mySAXParser.parse(file, myGPXHandler);
			tracks = myGPXHandler.getTracks();
			calcBounds();
		} catch (Exception e) {
			Log.e("GPX", "Could not parse gpx from file:\n" + file.getPath());
		}
	}
	
	/**
	 * Starts from inverted extremes so the first point sets all four bounds. With no points the
	 * box stays inverted, for example minLat 90 and maxLat -90.
	 */
	private void calcBounds() {
		minLat = 90;
		maxLat = -90;
		minLon = 180;
		maxLon = -180;
		
		for (GPXTrack track : tracks) {
			for (Location l : track.getLocations()) {
				if (l.getLatitude() < minLat) {
					minLat = l.getLatitude();
				}
				
				if (l.getLatitude() > maxLat) {
					maxLat = l.getLatitude();
				}
				
				if (l.getLongitude() < minLon) {
					minLon = l.getLongitude();
				}
				
				if (l.getLongitude() > maxLon) {
					maxLon = l.getLongitude();
				}
			}
			
			// Per-track bounds are computed only here, so a GPXTrack built outside this class
			// keeps zero bounds until its own calcBounds runs.
			track.calcBounds();
		}
	}
	
	/**
	 * Returns the list held by this object, so changes a caller makes to it show here too.
	 */
	public ArrayList<GPXTrack> getTracks() {
		return tracks;
	}
}
