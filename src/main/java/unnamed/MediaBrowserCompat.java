/*
 * Wraps the API 23 MediaBrowser item lookup behind Object-typed parameters. createItemCallback
 * builds the callback that loadItem expects, and that callback turns each loaded item into a
 * Parcel for the listener.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Parcel;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public class MediaBrowserCompat
{
  private MediaBrowserCompat()
  {
  }

  /**
   * browser must be a MediaBrowser and callback must come from createItemCallback, or the casts
   * throw ClassCastException.
   */
  public static void loadItem(Object browser, String mediaId, Object callback)
  {
    ((MediaBrowser)browser).getItem(mediaId, (MediaBrowser.ItemCallback)callback);
  }

  public static Object createItemCallback(ItemLoadCallback callback)
  {
    return new ItemCallbackWrapper<>(callback);
  }
  public interface ItemLoadCallback
  {
    void onLoadError(@NonNull String itemId);

    void onResult(Parcel item);
  }

  public static class ItemCallbackWrapper<T extends ItemLoadCallback> extends MediaBrowser.ItemCallback
  {
    public final T listener;

    public ItemCallbackWrapper(T listener)
    {
      this.listener = listener;
    }

    @Override
    public void onError(@NonNull String itemId)
    {
      this.listener.onLoadError(itemId);
    }

    @Override
    public void onItemLoaded(MediaBrowser.MediaItem item)
    {
      // A null item reaches the listener as a null Parcel. Otherwise the Parcel is obtained here,
      // left positioned after the written data and never recycled, so the listener has to rewind
      // it before reading and recycle it.
      Parcel onResult = null;
      if (item != null)
      {
        Parcel p = Parcel.obtain();
        item.writeToParcel(p, 0);
        onResult = p;
      }
      this.listener.onResult(onResult);
    }
  }
}
