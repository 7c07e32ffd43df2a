/*
 * Maps tour content to files under the app's data directory, laid out as <data
 * dir>/tours/<tourId>/ with subfolders chosen by content type. It also creates, writes, lists and
 * deletes those files. Instances come from Builder.build() and hold no state, so each call
 * rebuilds its paths from AttractionApplication.getHmsDataDir(). getFile and the writers create
 * missing parent folders first. deleteContentsInTourFolder empties a tour folder and then
 * recreates it.
 */
package se.draverex.historylib.util;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.enums.ContentTypeGroup;
import se.draverex.historylib.rest.responses.Content;

/**
 * class that handles reading and writing of various files. Image, audio, etc.
 * */
public class FileHandler {
    private static final Object DEFAULT_CSS_FILE_NAME = "hmsTour.css";

    /**
     * The constructor is private, so this is the only way to get an instance. Each call returns a
     * new FileHandler.
     */
    public static final class Builder {
        public static FileHandler build() {
            return new FileHandler();
        }

    }

    private FileHandler() {

    }

    /**
     * Returns the absolute path of the tour folder, creating it and any missing parents first.
     */
    public String getTourDir(long tourId) {
        File f = new File(AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator);
        if(!f.exists()) {
            f.mkdirs();
        }

        return f.getAbsolutePath();
    }

    public String getTourPath(long tourId) {
        return "file:///" + AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator;
    }

    public final static String TAG = FileHandler.class.getSimpleName();

    /**
     * The branches are tried in order and the first match wins. For tour 7, image/jpeg gives
     * tours/7/image/<id> with no extension, while image/gif gives tours/7/image/<id>.gif. Scripts
     * go to scripts/ without an extension, KML or gpx to tracks/, and fonts to fonts/, the last
     * two with the extension. mp4 video, html, and mp4 or ogg audio sit in the tour folder root
     * with the extension. Anything else sits in the root without one.
     */
    public File getFile(long tourId, Content content) {
        String filePath;

        if(content.getContentType().equals("image/jpeg") || content.getContentType().equals("image/png")) {
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "image" + File.separator + content.getHmsContentId();
        } else if(content.getContentType().equals("image/gif")) {
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "image" + File.separator + content.getHmsContentId() + "." + content.getExt();
        } else if(content.getContentTypeGroup().equals(ContentTypeGroup.JAVASCRIPT.name())) {
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "scripts" + File.separator + content.getHmsContentId();
        } else if(content.getContentType().equals("application/vnd.google-earth.kml+xml") || content.getExt().equals("gpx")){
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "tracks" + File.separator + content.getHmsContentId() + "." + content.getExt();
        } else if(content.getContentType().equals("video/mp4")){
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId() + "." + content.getExt();
        } else if(content.getContentType().equals("text/html")){
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId() + "." + content.getExt();
        } else if(content.getContentType().equals("audio/mp4") || content.getContentType().equals("audio/x-m4a")) {
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId() + "." + content.getExt();
        } else if(content.getContentType().equals("audio/ogg") || content.getContentType().equals("video/ogg")) {
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId() + "." + content.getExt();
        } else if(content.getContentTypeGroup().equals(ContentTypeGroup.FONT.name())) {
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "fonts" + File.separator + content.getHmsContentId() + "." + content.getExt();
        } else {
            filePath = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId();
        }

        File file = new File(filePath);
        // The parent folder is created here so callers can open the returned file for writing at
        // once.
        if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        return new File(filePath);
    }

    /**
     * Looks up the MIME type from the URL's extension through MimeTypeMap. It returns null when no
     * mapping is known.
     */
    public static String getMimeType(String url) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /*
     * Removes the files an old installation left in the external app files directory.
     */
    public void cleanupAfterOldVersion() {
        Log.d(TAG, "cleaning up after old installation");

        // Builds the external path <storage>/Android/data/<package>/files/.
        String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+ AttractionApplication.getContext().getPackageName()+"/files/";
        File downloadDir = new File(downloadPath);

        if(downloadDir.exists() && downloadDir.isDirectory()) {
            File[] dirListing = downloadDir.listFiles();

            // The folder is deleted only when it has entries. deleteRecursive removes the files
            // folder itself as well.
            if(dirListing != null && dirListing.length != 0) {

                Log.d(TAG, "old installation dir contains "+dirListing.length+" files");

                deleteRecursive(downloadDir);
            } else {
                Log.d(TAG, "old installation dir is empty");
            }
        }

    }

    public void cleanupOldGuideImages(String hmsTourId) {

        // This folder sits directly under the data dir, keyed by the HMS tour id, not under
        // tours/.
        String listImagesPath = AttractionApplication.getHmsDataDir() + File.separator + hmsTourId;
        File listImagesDir = new File(listImagesPath);

        if(listImagesDir.exists()) {
            File[] listImages = listImagesDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // Only list_image.png and list_image.jpg are removed; other files in the
                    // folder stay.
                    return file.getName().equals("list_image.png") || file.getName().equals("list_image.jpg");
                }
            });

            // listFiles returns null when the path is not a directory or cannot be read.
            if (listImages == null) {
                return;
            }

            for (File child : listImages) {
                Log.d(TAG, "deleting file " + child.getName());

                child.delete();
            }
        }
    }

    /**
     * Wipes <data dir>/tours/<tourId>, where the download writes, and then recreates it as an empty folder.
     */
    public void deleteContentsInTourFolder(long tourId) {
        String path = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId;

        deleteRecursive(new File(path));

        File file = new File(path);
        // Recreating the folder lets later downloads and getTourDir find it empty but present.
        file.mkdirs();
    }

    /**
     * Works depth-first, deleting children before their parent, because File.delete removes only
     * empty directories. Failed deletes are not reported.
     */
    public void deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Logs the absolute path of every file, not folders, under the tour folder. getTourDir creates
     * the folder if it is missing.
     */
    public void printAllFiles(long tourId) {

        File dir = new File(getTourDir(tourId));

        if(dir.exists() && dir.isDirectory()) {

            printFiles(dir);
        }
    }

    private void printFiles(File file) {

        for (File child : file.listFiles()) {
            if(child.isDirectory()) {
                printFiles(child);
            } else {
                Log.d(TAG, child.getAbsolutePath());
            }
        }
    }

    /**
     * Writes the string as UTF-8 to tours/<tourId>/hmsTour.css, replacing any existing file. It
     * logs and returns false if opening or writing fails; try-with-resources closes the stream
     * either way.
     */
    public boolean storeDefaultCssFile(long tourId, String data) {
        String path = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator  + DEFAULT_CSS_FILE_NAME;

        File file = new File(path);
        if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found, message: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.e(TAG, "IOException, message: " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * folderPath is relative to the data dir, not to tours/. data must be Base64 text, which is
     * decoded with NO_WRAP before writing.
     */
    public void writeFileToStorage(String data, String folderPath, String fileName) {
        String path = AttractionApplication.getHmsDataDir() + File.separator + folderPath + File.separator + fileName;

        File file = new File(path);
        if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which is not caught
            // here; the finally block still closes the stream.
            outputStream.write(Base64.decode(data.getBytes(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "wrote file " + path + " to disk");
    }
}
