// Stand-in for the Maps SDK utility library (com.google.maps.android.data.kml.KmlLayer): reads a KML
// document and puts its placemarks on a GoogleMap stand-in: LineString (and a LinearRing outside a
// Polygon) as polylines, Polygon outer boundaries as polygons, Point as markers titled with the
// placemark's name. LineStyle and PolyStyle colors and widths are taken from inline styles or
// shared Style / StyleMap (normal) ids; otherwise the map's defaults apply.
package com.google.maps.android.data.kml;

import android.content.Context;
import android.graphics.Color;
import android.util.Xml;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KmlLayer {

    private final GoogleMap map;
    private final Map<String, Style> styles = new HashMap<>();
    private final Map<String, String> styleMaps = new HashMap<>();
    private final List<Placemark> placemarks = new ArrayList<>();
    private final List<Object> onMap = new ArrayList<>();
    private boolean layerOnMap = false;

    public KmlLayer(GoogleMap map, InputStream stream, Context context) throws XmlPullParserException, IOException {
        if (stream == null) {
            throw new IllegalArgumentException("KML InputStream cannot be null");
        }
        this.map = map;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        parse(parser);
    }

    public void addLayerToMap() {
        if (layerOnMap) {
            return;
        }
        for (Placemark placemark : placemarks) {
            Style style = resolve(placemark);
            for (Geometry geometry : placemark.geometries) {
                switch (geometry.kind) {
                    case POINT:
                        if (!geometry.points.isEmpty()) {
                            // Markers get only a position and a title in this stub, and IconStyle
                            // (icon, color, scale, heading) is not read; the library styles
                            // markers from it.
                            onMap.add(map.addMarker(new MarkerOptions().position(geometry.points.get(0)).title(placemark.name)));
                        }
                        break;
                    case LINE:
                        PolylineOptions line = new PolylineOptions().addAll(geometry.points);
                        if (style != null && style.lineColor != null) {
                            line.color(style.lineColor);
                        }
                        if (style != null && style.lineWidth != null) {
                            line.width(style.lineWidth);
                        }
                        onMap.add(map.addPolyline(line));
                        break;
                    default:
                        PolygonOptions polygon = new PolygonOptions().addAll(geometry.points);
                        if (style != null && style.lineColor != null) {
                            polygon.strokeColor(style.lineColor);
                        }
                        if (style != null && style.lineWidth != null) {
                            polygon.strokeWidth(style.lineWidth);
                        }
                        if (style != null && style.polyColor != null && style.polyFill) {
                            polygon.fillColor(style.polyColor);
                        }
                        onMap.add(map.addPolygon(polygon));
                        break;
                }
            }
        }
        layerOnMap = true;
    }

    public void removeLayerFromMap() {
        for (Object item : onMap) {
            if (item instanceof com.google.android.gms.maps.model.Marker) {
                ((com.google.android.gms.maps.model.Marker) item).remove();
            } else if (item instanceof com.google.android.gms.maps.model.Polyline) {
                ((com.google.android.gms.maps.model.Polyline) item).remove();
            } else if (item instanceof com.google.android.gms.maps.model.Polygon) {
                ((com.google.android.gms.maps.model.Polygon) item).remove();
            }
        }
        onMap.clear();
        layerOnMap = false;
    }

    public boolean isLayerOnMap() {
        return layerOnMap;
    }

    // ---- reading ----

    private enum Kind { POINT, LINE, POLYGON }

    private static final class Geometry {
        final Kind kind;
        final List<LatLng> points;

        Geometry(Kind kind, List<LatLng> points) {
            this.kind = kind;
            this.points = points;
        }
    }

    private static final class Style {
        Integer lineColor;
        Float lineWidth;
        Integer polyColor;
        boolean polyFill = true;
    }

    private static final class Placemark {
        String name;
        String styleUrl;
        Style inlineStyle;
        final List<Geometry> geometries = new ArrayList<>();
    }

    private Style resolve(Placemark placemark) {
        // An inline style here wholly replaces the shared style named by styleUrl; the library
        // applies the shared style first and lets the inline style override only the fields it
        // sets.
        if (placemark.inlineStyle != null) {
            return placemark.inlineStyle;
        }
        String url = placemark.styleUrl;
        for (int hops = 0; url != null && hops < 4; hops++) {
            String id = url.startsWith("#") ? url.substring(1) : url;
            if (styles.containsKey(id)) {
                return styles.get(id);
            }
            url = styleMaps.get(id);
        }
        return null;
    }

    /**
     * GroundOverlay and visibility elements are skipped by this stub, whereas the library also
     * draws ground overlays and hides placemarks whose visibility is 0.
     */
    private void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<String> path = new ArrayList<>();
        Placemark placemark = null;
        Style style = null;
        String styleId = null;
        String styleMapId = null;
        String pairKey = null;
        StringBuilder text = new StringBuilder();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = localName(parser.getName());
                path.add(name);
                text.setLength(0);
                if (name.equals("Placemark")) {
                    placemark = new Placemark();
                } else if (name.equals("Style")) {
                    style = new Style();
                    styleId = parser.getAttributeValue(null, "id");
                } else if (name.equals("StyleMap")) {
                    styleMapId = parser.getAttributeValue(null, "id");
                } else if (name.equals("Pair")) {
                    pairKey = null;
                }
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                String name = localName(parser.getName());
                String value = text.toString().trim();
                path.remove(path.size() - 1);
                String parent = path.isEmpty() ? "" : path.get(path.size() - 1);
                switch (name) {
                    case "Placemark":
                        if (placemark != null) {
                            placemarks.add(placemark);
                        }
                        placemark = null;
                        break;
                    case "Style":
                        if (placemark != null && path.contains("Placemark")) {
                            placemark.inlineStyle = style;
                        } else if (styleId != null) {
                            styles.put(styleId, style);
                        }
                        style = null;
                        styleId = null;
                        break;
                    case "StyleMap":
                        styleMapId = null;
                        break;
                    case "key":
                        pairKey = value;
                        break;
                    case "name":
                        if (placemark != null && parent.equals("Placemark")) {
                            placemark.name = value;
                        }
                        break;
                    case "styleUrl":
                        if (parent.equals("Pair")) {
                            if (styleMapId != null && "normal".equals(pairKey)) {
                                styleMaps.put(styleMapId, value);
                            }
                        } else if (placemark != null) {
                            placemark.styleUrl = value;
                        }
                        break;
                    case "color":
                        if (style != null && parent.equals("LineStyle")) {
                            style.lineColor = kmlColor(value);
                        } else if (style != null && parent.equals("PolyStyle")) {
                            style.polyColor = kmlColor(value);
                        }
                        break;
                    case "width":
                        if (style != null && parent.equals("LineStyle")) {
                            try {
                                style.lineWidth = Float.parseFloat(value);
                            } catch (NumberFormatException e) {
                                // keep the default width
                            }
                        }
                        break;
                    case "fill":
                        if (style != null && parent.equals("PolyStyle")) {
                            style.polyFill = !value.equals("0") && !value.equalsIgnoreCase("false");
                        }
                        break;
                    case "coordinates":
                        if (placemark != null) {
                            addGeometry(placemark, path, parseCoordinates(value));
                        }
                        break;
                    default:
                        break;
                }
                text.setLength(0);
            }
        }
    }

    private static void addGeometry(Placemark placemark, List<String> path, List<LatLng> points) {
        // Holes are dropped here: inner boundary coordinates are discarded, so such polygons draw
        // without holes, whereas the library adds each inner boundary to the polygon as a hole.
        if (path.contains("innerBoundaryIs")) {
            return;
        }
        Kind kind;
        if (path.contains("Polygon")) {
            kind = Kind.POLYGON;
        } else if (path.contains("Point")) {
            kind = Kind.POINT;
        } else {
            kind = Kind.LINE;
        }
        placemark.geometries.add(new Geometry(kind, points));
    }

    private static List<LatLng> parseCoordinates(String value) {
        List<LatLng> points = new ArrayList<>();
        for (String tuple : value.split("\\s+")) {
            String[] parts = tuple.split(",");
            if (parts.length < 2) {
                continue;
            }
            try {
                points.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
            } catch (NumberFormatException e) {
                // skip a malformed tuple
            }
        }
        return points;
    }

    /** KML writes colors as aabbggrr. */
    private static Integer kmlColor(String value) {
        String hex = value.startsWith("#") ? value.substring(1) : value;
        if (hex.length() != 8) {
            return null;
        }
        try {
            long abgr = Long.parseLong(hex, 16);
            int a = (int) ((abgr >> 24) & 0xff);
            int b = (int) ((abgr >> 16) & 0xff);
            int g = (int) ((abgr >> 8) & 0xff);
            int r = (int) (abgr & 0xff);
            return Color.argb(a, r, g, b);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @NonNull
    private static String localName(String name) {
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }
}
