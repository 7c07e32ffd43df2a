/*
 * Background loader for a map. It fetches the access mode, parses the map document's top-level
 * JSON fields into MapData and stores it on the host. It then posts a notification, reopens the
 * content to load routes and notifies listeners. Each failure type is posted to the host's handler
 * as its own runnable; listeners are notified of completion only on success.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public final class MapDataLoader implements Runnable
{
	public final MapHost mapHost;
	
	private String mapId;
	
	private LoadCallback callback;
	
	public MapDataLoader(MapHost mapHost, String mapId, LoadCallback callback)
	{
		this.mapHost = mapHost;
		this.mapId = mapId;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		MapDataClient dataRequest = new MapDataClient(MapHost.getContext(mapHost));
		InputStream contentStream = null;
		
		try
		{
			// The mode is stored on the host and reused for both openContent calls.
			mapHost.mode = dataRequest.fetchMode(mapId, mapHost.apiKey, MapHost.getInstallId(MapHost.getContext(mapHost)));
			contentStream = dataRequest.openContent(mapId, mapHost.mode);
			MapDataHolder dataHolder = mapHost;
			JsonStreamParser parser = new JsonParserFactory().createParser(contentStream);
			// Consumes the document's opening object token, so the loop below starts at the first
			// field.
			parser.nextToken();
			
			MapInfo mapInfo = null;
			Map<SubMapId, SubMap> subMaps = null;
			List<SubMapGroup> subMapGroups = null;
			int iterations = 0;
			
			// Reads the top-level fields of the map document, bounded against runaway input
			while (parser.nextToken() != JsonTokenType.END_OBJECT)
			{
				// Caps the loop at 10000 top-level fields, so a malformed or endless stream fails
				// instead of spinning.
				if (iterations++ >= 10000)
					throw new ParseLimitException("Hit the iteration threshold, parsing failed.");
				
				String fieldName = parser.currentName();
				// Moves onto the field's value, where the parse helpers expect to start.
				parser.nextToken();
				
				if ("mapInfo".equals(fieldName))
					mapInfo = MapInfo.parse(parser);
				else if ("subMaps".equals(fieldName))
				{
					// LinkedHashMap keeps document order; a repeated id replaces the earlier
					// sub-map but keeps its original position.
					subMaps = new LinkedHashMap<>();
					
					while (parser.nextToken() != JsonTokenType.END_ARRAY)
					{
						SubMap subMap = SubMap.parse(parser);
						
						if (subMap == null)
							throw new MissingFieldException("obj is missing");
						
						subMaps.put(subMap.getId(), subMap);
					}
				}
				else if ("subMapGroups".equals(fieldName))
				{
					subMapGroups = new ArrayList<>();
					
					while (parser.nextToken() != JsonTokenType.END_ARRAY)
					{
						SubMapGroup subMapGroup = SubMapGroup.parse(parser);
						
						if (subMapGroup == null)
							throw new MissingFieldException("obj is missing");
						
						subMapGroups.add(subMapGroup);
					}
				}
				else
				{
					// An unknown field ends the loop early once all three known fields are read;
					// otherwise its value, including any nested object or array, is skipped.
					if (mapInfo != null && subMaps != null && subMapGroups != null)
						break;
					
					if (parser.currentToken() != null)
						parser.skipChildren();
				}
			}
			
			// Only mapInfo and subMaps are required; subMapGroups may reach MapData as null.
			if (mapInfo == null)
				throw new MissingFieldException("mapInfo object is missing");
			
			if (subMaps == null)
				throw new MissingFieldException("subMaps field is missing");
			
			MapData mapData = new MapData(mapInfo, subMaps, subMapGroups);
			parser.close();
			// Stored before MapInfoLoadedRunnable is posted, so that runnable can read the parsed
			// data.
			dataHolder.mapData = mapData;
			contentStream.close();
			
			mapHost.handler.post(new MapInfoLoadedRunnable(this));
			
			// The first stream was consumed and closed, so the content is opened again for route
			// loading.
			contentStream = dataRequest.openContent(mapId, mapHost.mode);
			mapHost.loadRoutes(new RouteDataStream(contentStream), callback);
			contentStream.close();
			
			mapHost.onRoutesLoaded();
			MapHost.notifyListenersFinished(mapHost);
		}
		catch (ClientProtocolException e)
		{
			// Errors go to the host's handler, so each failure is handled through that handler and
			// not on this worker thread.
			mapHost.handler.post(new ProtocolErrorRunnable(this, e));
			e.printStackTrace();
		}
		catch (IOException e)
		{
			mapHost.handler.post(new IoErrorRunnable(this, e));
			e.printStackTrace();
		}
		catch (BaseException e)
		{
			mapHost.handler.post(new BaseErrorRunnable(this, e));
			e.printStackTrace();
		}
		catch (MapDataException e)
		{
			mapHost.handler.post(new MapDataErrorRunnable(this, e));
			e.printStackTrace();
		}
		finally
		{
			// Closes whichever stream is still referenced if an exception skipped the explicit
			// close.
			if (contentStream != null)
				try
				{
					contentStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
		}
	}
}
