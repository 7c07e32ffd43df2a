/*
 * Supplies map tiles that are each one opaque color: every getTile call, whatever its coordinates
 * and zoom, draws a new 256x256 bitmap filled with the stored color and returns it PNG-encoded as
 * the map background.
 */
package se.draverex.historylib.custommaps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

/**
 * Tile provider that returns PNG tiles containing
 * a color. Default size is 256x256. Tiles are used as map background.
 */
public class ColorTileProvider implements TileProvider {

    private final String TAG = this.getClass().getSimpleName();

    private int mColor;

    private static final int TILE_WIDTH = 256;
    private static final int TILE_HEIGHT = 256;

    public ColorTileProvider(int color) {
        mColor = color;
    }

    private byte[] getImage() {

        Bitmap bm = Bitmap.createBitmap(TILE_WIDTH, TILE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas= new Canvas(bm);
        // Alpha is forced to 255, so any transparency in the given color is dropped and only its
        // red, green and blue channels are used.
        canvas.drawARGB(255, Color.red(mColor), Color.green(mColor), Color.blue(mColor));

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public Tile getTile(int i, int i1, int i2) {
        // The tile coordinates and zoom are ignored, and the image is encoded again on every call
        // rather than cached.
        Tile tile = new Tile(TILE_WIDTH, TILE_HEIGHT, getImage());
        return tile;
    }
}
