/*
 * Gives each picture of a document a stable integer index and a file path, and holds decoded
 * bitmaps in a process-wide cache. Pictures arrive as raw bytes, picture records or package parts;
 * bytes and part streams are written to temp files under tempDir. The entry list and a
 * key-to-index map make a repeated addition return the same index. The bitmap cache is static,
 * guarded by the class lock and sized in pixels, while loading and conversion are handed to a
 * LoadQueue created on first use and re-pointed to host on each later call.
 */
package cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.zj.office.fc.hslf.usermodel.PictureData;
import lib.zj.office.fc.openxml4j.opc.PackagePart;
import lib.zj.office.system.OfficeController;
import lib.zj.office.system.OfficeLog;

public final class PictureCache {
    /**
     * Shared by every instance, so updates lock on the class as well as on the instance.
     */
    public static final ConcurrentHashMap bitmaps;
    /**
     * Sum of width times height over cached bitmaps, a pixel count rather than bytes.
     */
    public static int cacheSize;

    /**
     * Entries in insertion order; an entry's position in this list is the index stored for it in
     * indexByKey.
     */
    public ArrayList entries;

    /**
     * Maps a file path or a package part name to a position in entries.
     */
    public HashMap indexByKey;

    public OfficeController host;

    public LoadQueue loader;

    public long tempCounter;

    public String tempDir;

    static {
        bitmaps = new ConcurrentHashMap<Object, Object>(10);
    }

    public final synchronized void cacheBitmap(final Bitmap bitmap, final String s) {
        if(TextUtils.isEmpty(s)) {
            return;
        }

        // Empty keys and already recycled bitmaps are not cached.
        if(bitmap.isRecycled()) {
            return;
        }

        synchronized(PictureCache.class) {
        // Once the cached pixel count passes the limit, one bitmap is evicted
        if(PictureCache.cacheSize > 31457280) {
            String key = (String)((Map.Entry)PictureCache.bitmaps.entrySet().iterator().next()).getKey();
            Bitmap evicted = (Bitmap)PictureCache.bitmaps.get(key);
            if(evicted != null) {
                PictureCache.cacheSize -= evicted.getWidth() * evicted.getHeight();
                Bitmap removed = (Bitmap)PictureCache.bitmaps.remove(key);
                if(removed != null) {
                    removed.recycle();
                }
            }
        }

        PictureCache.cacheSize += bitmap.getWidth() * bitmap.getHeight();
        // Replacing a key subtracts the old bitmap's pixels so the count matches the map; the
        // replaced bitmap is not recycled here.
        Bitmap old = (Bitmap)PictureCache.bitmaps.put(s, bitmap);
        if(old != null) {
            PictureCache.cacheSize -= old.getWidth() * old.getHeight();
        }
        }
    }

    public final int addEntry(CacheEntry entry) {
        String path;
        String filePath = null;
        // An entry without a path has its bytes written to a new temp file and its data released;
        // because each temp name is new, such entries never match an existing one.
        if(entry.path == null) {
            byte[] data = entry.data;
            try {
                filePath = this.writeTempFile(data, 0, data.length);
            } catch(Exception e) {
                this.host.log.getErrorReporter().report(false, e);
            }

            entry.path = filePath;
            entry.data = null;
        } else {
            path = entry.path;
            int index = this.indexOf(path);
            // An entry whose path is already registered is not added again, and the existing index
            // is returned instead.
            if(index >= 0) {
                return index;
            }
        }
        ArrayList list = this.entries;
        int size = list.size();
        list.add(entry);
        // The new index is the list size before adding, so index n always refers to the n-th
        // entry.
        this.indexByKey.put(entry.path, size);
        return size;
    }

    public final int addPicture(PictureData pictureData) {
        HashMap map = this.indexByKey;
        // Pictures are matched by their temp file path; a new entry records that path and the type
        // narrowed to a byte.
        Integer index = (Integer)map.get(pictureData.getTempFilePath());
        int size;
        if(index != null) {
            size = index.intValue();
        }
        else {
            CacheEntry entry = new CacheEntry();
            entry.path = pictureData.getTempFilePath();
            entry.type = (byte)pictureData.getType();
            ArrayList list = this.entries;
            size = list.size();
            list.add(entry);
            map.put(pictureData.getTempFilePath(), Integer.valueOf(size));
        }

        return size;
    }

    public final int addPackagePart(PackagePart part) {
        CacheEntry entry;
        String name = part.getPartName().getName();
        HashMap map = this.indexByKey;
        Integer index = (Integer)map.get(name);
        if(index != null) {
            return index.intValue();
        }
        else {
            entry = new CacheEntry();
            String path;
            try {
                String fileName = System.currentTimeMillis() + this.tempCounter++ + ".tmp";
                File file = new File(this.tempDir + File.separator + fileName);
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    InputStream stream = part.getInputStream();
                    try {
                        // The part stream is copied in 8192-byte chunks, and both streams are
                        // closed in finally blocks even if a read or write fails.
                        byte[] buf = new byte[8192];
                        int c;
                        while((c = stream.read(buf, 0, 8192)) != -1) {
                            fos.write(buf, 0, c);
                        }
                    } finally {
                        stream.close();
                    }
                } finally {
                    fos.close();
                }
                path = file.getAbsolutePath();
            }
            catch(Exception e) {
                OfficeController host = this.host;
                if(host != null) {
                    OfficeLog log = host.log;
                    if(log != null && log.getErrorReporter() != null) {
                        host.log.getErrorReporter().report(false, e);
                    }
                }

                // On failure the entry is still added with a null path and the name is registered,
                // so later calls for the same part return this index rather than retrying.
                path = null;
            }

            entry.path = path;
            entry.setExtension(part.getPartName().getExtension());
            ArrayList list = this.entries;
            int size = list.size();
            list.add(entry);
            map.put(name, Integer.valueOf(size));
            return size;
        }
    }

    public final void registerPending(int key, String value) {
        // The loader is created once; after that it is re-pointed to the current host before each
        // use.
        if(this.loader == null) {
            this.loader = new LoadQueue(this.host);
        }
        else {
            this.loader.controller = this.host;
        }

        LoadQueue loadQueue = this.loader;
        if(loadQueue == null) {
            return;
        }
        else if(loadQueue.stopped.get()) {
            return;
        }

        synchronized(loadQueue.controller) {
            // If enqueue does not accept the path, nothing is linked; otherwise the key joins the
            // path's index list, and the path joins the key's path list, which is created on first
            // use.
            if(!loadQueue.enqueue(value)) {
                return;
            }

            loadQueue.indexesByPath.get(value).add(Integer.valueOf(key));
            if(loadQueue.pathsByIndex.get(key) != null) {
                loadQueue.pathsByIndex.get(key).add(value);
            }
            else {
                ArrayList vector = new ArrayList();
                vector.add(value);
                loadQueue.pathsByIndex.put(key, vector);
            }
        }
    }

    public final synchronized void clearBitmaps() {
        // Every cached bitmap is recycled before the map is cleared and the count reset, so
        // bitmaps returned earlier by getBitmap must not be drawn afterwards.
        synchronized(PictureCache.class) {
            for(Object b: PictureCache.bitmaps.values()) {
                ((Bitmap)b).recycle();
            }

            PictureCache.bitmaps.clear();
            PictureCache.cacheSize = 0;
        }
    }

    public final String convertFile(int format, byte format2, String target, int w, int h) {
        // The output name drops the last four characters of the target: /t/123.tmp becomes
        // /t/123converted.tmp.
        String outputFile = target.substring(0, target.length() - 4) + "converted.tmp";
        if(this.loader == null) {
            this.loader = new LoadQueue(this.host);
        }
        else {
            this.loader.controller = this.host;
        }

        LoadQueue loadQueue = this.loader;
        synchronized(loadQueue) {
            // When the queue is stopped, the output path is returned without converting, so that
            // file may not exist.
            if(loadQueue.stopped.get()) {
                return outputFile;
            }
            else {
                loadQueue.controller.sendAction(26, Boolean.valueOf(true));
                loadQueue.convert(format2, target, outputFile, w, h, true);
                return outputFile;
            }
        }
    }

    public final synchronized Bitmap getBitmap(String key) {
        return (Bitmap)PictureCache.bitmaps.get(key);
    }

    public final CacheEntry getEntry(int key) {
        ArrayList list = this.entries;
        // Indexes outside the list give null instead of throwing.
        return key < 0 || key >= list.size() ? null : ((CacheEntry)list.get(key));
    }

    public final int indexOf(String key) {
        Integer index = (Integer)this.indexByKey.get(key);
        if(index == null) {
            // -1 means the key has no entry.
            return -1;
        }

        return index.intValue();
    }

    public final String writeTempFile(byte[] input, int offset, int length) {
        // The clock and the counter are summed as numbers before the text is joined: at time 1000
        // with counter 5 the file is 1005.tmp, and the counter then becomes 6.
        String fileName = System.currentTimeMillis() + this.tempCounter++ + ".tmp";
        File file = new File(this.tempDir + File.separator + fileName);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(input, offset, length);
            } finally {
                fos.close();
            }
        }
        catch(Exception e) {
            this.host.log.getErrorReporter().report(false, e);
        }

        return file.getAbsolutePath();
    }
}
