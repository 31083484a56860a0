// Stand-in for the phone's media store, its gallery app and its camera app (none is on the host):
// the provider of the "media" authority keeps the phone's photos and videos in a real SQLite table
// and answers the MediaStore uris (external or internal files, images/media, video/media, each with
// or without an id) by running the caller's projection, selection and order; it opens the files
// and adds the entries a camera app saves. The phone holds two photos and a one-second video (seed
// files) in DCIM/Camera. The gallery app answers ACTION_GET_CONTENT and ACTION_PICK with a list of
// the items of the asked type: a click returns that item's uri. The camera app answers
// ACTION_IMAGE_CAPTURE with a photo (a seed picture) and ACTION_VIDEO_CAPTURE with the video,
// written to EXTRA_OUTPUT. The media decoder is not rebuilt: the scanner reads a video's size and
// duration from its MP4 boxes, and its frames (Robolectric's MediaMetadataRetriever) are the
// still picture it was made from. The media player (Robolectric's) plays what the phone can read,
// a file or an http address, for the duration in its MP4 boxes.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class Gallery {

    /**
     * What the phone holds: seed resource, file name, type; a video's frames are its picture. The
     * photos are the seed's circle1 and health1 taken larger (PictureSelector lists no file under
     * 1 KB), the video is news2 held for a second.
     */
    private static final String[][] SEEDS = {
            {"oldserver/img/photo1.jpg", "photo1.jpg", "image/jpeg"},
            {"oldserver/img/photo2.jpg", "photo2.jpg", "image/jpeg"},
            {"oldserver/img/video1.mp4", "video1.mp4", "video/mp4", "oldserver/img/news2.png"},
    };
    /** the camera's photo: circle4 */
    private static final String SHOT = "oldserver/img/photo3.jpg";

    private Gallery() {
    }

    /**
     * The phone's media store, gallery and camera for this launch; a store already set up (an
     * earlier launch of the same test) is kept with what the camera added.
     */
    public static void install(Application app) {
        // the public folders (DCIM, Pictures, ...) are on the shared storage, as a phone has them
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        if (!(ShadowContentResolver.getProvider(MediaStore.Files.getContentUri("external")) instanceof Media)) {
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        }
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        IntentFilter pick = filter(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        for (String type : new String[]{"image/*", "video/*"}) {
            try {
                pick.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalArgumentException(e);
            }
        }
        host(pm, new ComponentName(app, Picker.class), pick);
        host(pm, new ComponentName(app, Camera.class), filter(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE));
        ShadowMediaPlayer.setMediaInfoProvider(Gallery::plays);
        // Robolectric forgets the decoder's answers after each test: each video is told again
        try (Cursor c = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data", "width", "height", "duration"}, null, null, null)) {
            while (c.moveToNext()) {
                decodes(c.getLong(0), c.getString(1), c.getInt(2), c.getInt(3), c.getLong(4));
            }
        }
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter f = new IntentFilter();
        for (String a : actions) {
            f.addAction(a);
        }
        f.addCategory(Intent.CATEGORY_DEFAULT);
        return f;
    }

    private static void host(ShadowPackageManager pm, ComponentName c, IntentFilter f) {
        pm.addActivityIfNotPresent(c);
        if (pm.getIntentFiltersForActivity(c).isEmpty()) {
            try {
                pm.addIntentFilterForActivity(c, f);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Tells the media decoder a video: its size and duration, and its still picture at every 100 ms. */
    private static void decodes(long id, String path, int width, int height, long duration) {
        // every video here is the seed's (the camera records it too)
        Bitmap frame = BitmapFactory.decodeStream(Gallery.class.getClassLoader().getResourceAsStream(SEEDS[2][3]));
        List<String> sources = new ArrayList<>();
        sources.add(path);
        for (String volume : new String[]{"external", "internal"}) {
            sources.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(volume), id).toString());
            sources.add(ContentUris.withAppendedId(MediaStore.Files.getContentUri(volume), id).toString());
        }
        for (String source : sources) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + duration);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
            for (long t = 0; t <= duration; t += 100) {
                ShadowMediaMetadataRetriever.addFrame(source, t * 1000, frame);
            }
        }
    }

    /** A player's source as the media itself (a file, or an http address) tells it; null: it can't be read. */
    private static ShadowMediaPlayer.MediaInfo plays(DataSource source) {
        String at = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = at.startsWith("http") ? new URL(at).openStream() : new FileInputStream(at)) {
            return new ShadowMediaPlayer.MediaInfo((int) scan(in.readAllBytes(), "video/mp4")[2], 0);
        } catch (IOException e) {
            return null;
        }
    }

    /** Width, height and (for a video) duration in ms, as the media scanner reads them from the file. */
    static long[] scan(byte[] b, String mimeType) {
        long[] out = new long[3];
        ByteBuffer buf = ByteBuffer.wrap(b);
        if (mimeType.startsWith("video/")) {
            boxes(buf, 0, b.length, out);
        } else {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(b, 0, b.length, o);
            out[0] = Math.max(0, o.outWidth);
            out[1] = Math.max(0, o.outHeight);
        }
        return out;
    }

    /** MP4 boxes: mvhd gives the duration, a track's tkhd its width and height (16.16 fixed). */
    private static void boxes(ByteBuffer b, int from, int to, long[] out) {
        for (int at = from; at + 8 <= to; ) {
            int size = b.getInt(at);
            if (size < 8) {
                return;
            }
            int end = Math.min(to, at + size);
            String type = new String(b.array(), at + 4, 4, StandardCharsets.US_ASCII);
            if (type.equals("moov") || type.equals("trak")) {
                boxes(b, at + 8, end, out);
            } else if (type.equals("mvhd")) {
                boolean v1 = b.get(at + 8) == 1;
                int p = at + 12 + (v1 ? 16 : 8);
                long scale = b.getInt(p) & 0xffffffffL;
                long duration = v1 ? b.getLong(p + 4) : b.getInt(p + 4) & 0xffffffffL;
                out[2] = scale == 0 ? 0 : duration * 1000 / scale;
            } else if (type.equals("tkhd") && b.getInt(end - 8) != 0) {
                out[0] = b.getInt(end - 8) >>> 16;
                out[1] = b.getInt(end - 4) >>> 16;
            }
            at = end;
        }
    }

    static byte[] seed(String resource) {
        try (InputStream in = Gallery.class.getClassLoader().getResourceAsStream(resource)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    /** The phone's shared storage, where DCIM/Camera is. */
    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    // ---------------------------------------------------------------- the media store

    /** The media store: one table of files, media_type 1 for images and 3 for videos, as MediaStore's. */
    public static class Media extends ContentProvider {

        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
                    + " duration INTEGER, orientation INTEGER DEFAULT 0, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " relative_path TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                    + " is_pending INTEGER DEFAULT 0)");
            // taken an hour apart, the video last
            long now = System.currentTimeMillis() / 1000 - 3600 * SEEDS.length;
            for (String[] s : SEEDS) {
                ContentValues v = new ContentValues();
                v.put("_display_name", s[1]);
                v.put("mime_type", s[2]);
                v.put("relative_path", Environment.DIRECTORY_DCIM + "/Camera/");
                Uri uri = insert(s[2].startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
                try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(openFile(uri, "w"))) {
                    out.write(seed(s[0]));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                scanned(uri, now += 3600);
            }
            return true;
        }

        /** The row's file was written: its size, width, height and duration as the scanner reads them. */
        void scanned(Uri uri, long time) {
            try (Cursor c = query(uri, new String[]{"_data", "mime_type"}, null, null, null)) {
                if (!c.moveToFirst()) {
                    return;
                }
                byte[] bytes = Files.readAllBytes(new File(c.getString(0)).toPath());
                long[] info = scan(bytes, c.getString(1));
                ContentValues v = new ContentValues();
                v.put("_size", bytes.length);
                v.put("width", info[0]);
                v.put("height", info[1]);
                v.put("duration", info[2]);
                v.put("date_added", time);
                v.put("date_modified", time);
                v.put("datetaken", time * 1000);
                v.put("is_pending", 0);
                update(uri, v, null, null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The rows a uri names: [volume]/file[/id] or [volume]/images|video/media[/id]; null for others. */
        private static String where(Uri uri) {
            List<String> s = uri.getPathSegments();
            String where;
            int idAt;
            if (s.size() >= 2 && s.get(1).equals("file")) {
                where = "1";
                idAt = 2;
            } else if (s.size() >= 3 && s.get(2).equals("media") && (s.get(1).equals("images") || s.get(1).equals("video"))) {
                where = "media_type=" + (s.get(1).equals("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                        : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                idAt = 3;
            } else {
                return null;
            }
            return s.size() > idAt ? where + " AND _id=" + Long.parseLong(s.get(idAt)) : where;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            if (args == null) {
                return query(uri, projection, null, null, null);
            }
            String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            if (args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
                limit = args.getInt(ContentResolver.QUERY_ARG_LIMIT) + " OFFSET " + args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
            }
            return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                    args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return select(uri, projection, selection, selectionArgs, sortOrder, null);
        }

        private Cursor select(Uri uri, String[] projection, String selection, String[] args, String sortOrder, String limit) {
            String where = where(uri);
            if (where == null) {
                return null;
            }
            StringBuilder sql = new StringBuilder("SELECT ")
                    .append(projection == null ? "*" : String.join(", ", projection))
                    .append(" FROM files WHERE ").append(where);
            if (selection != null && !selection.isEmpty()) {
                sql.append(" AND (").append(selection).append(')');
            }
            if (sortOrder != null && !sortOrder.isEmpty()) {
                sql.append(" ORDER BY ").append(sortOrder);
            }
            if (limit != null && !limit.isEmpty()) {
                sql.append(" LIMIT ").append(limit);
            }
            Cursor c = db.rawQuery(sql.toString(), args);
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return c != null && c.getCount() == 1 && c.moveToFirst() ? c.getString(0) : null;
            }
        }

        /** A new entry (a camera app's): its file is made under relative_path, empty until written. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String where = where(uri);
            if (where == null || where.contains("_id=")) {
                return null;
            }
            ContentValues v = new ContentValues(values);
            boolean video = where.endsWith("=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                    || (v.getAsString("mime_type") != null && v.getAsString("mime_type").startsWith("video/"));
            String mimeType = v.getAsString("mime_type") != null ? v.getAsString("mime_type") : video ? "video/mp4" : "image/jpeg";
            String name = v.getAsString("_display_name") != null ? v.getAsString("_display_name")
                    : (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg");
            String relative = v.getAsString("relative_path") != null ? v.getAsString("relative_path")
                    : (video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES) + "/";
            File dir = new File(storage(), relative);
            File file = new File(dir, name);
            try {
                dir.mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
            long now = System.currentTimeMillis() / 1000;
            v.put("_data", file.getAbsolutePath());
            v.put("_display_name", name);
            v.put("title", name.replaceFirst("\\.[^.]*$", ""));
            v.put("mime_type", mimeType);
            v.put("media_type", video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            v.put("_size", 0);
            v.put("bucket_id", dir.getAbsolutePath().toLowerCase().hashCode());
            v.put("bucket_display_name", dir.getName());
            v.put("relative_path", relative);
            v.put("date_added", now);
            v.put("date_modified", now);
            long id = db.insert("files", null, v);
            Uri base = MediaStore.Files.getContentUri(uri.getPathSegments().get(0));
            if (!uri.getPathSegments().get(1).equals("file")) {
                base = video ? MediaStore.Video.Media.getContentUri(uri.getPathSegments().get(0))
                        : MediaStore.Images.Media.getContentUri(uri.getPathSegments().get(0));
            }
            Uri added = ContentUris.withAppendedId(base, id);
            getContext().getContentResolver().notifyChange(added, null);
            return added;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            String where = where(uri);
            if (where == null) {
                return 0;
            }
            return db.update("files", values, where + (selection == null ? "" : " AND (" + selection + ")"), selectionArgs);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            String where = where(uri);
            if (where == null) {
                return 0;
            }
            String w = where + (selection == null ? "" : " AND (" + selection + ")");
            try (Cursor c = db.rawQuery("SELECT _data FROM files WHERE " + w, selectionArgs)) {
                while (c.moveToNext()) {
                    new File(c.getString(0)).delete();
                }
            }
            return db.delete("files", w, selectionArgs);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (c == null || c.getCount() != 1 || !c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }
    }

    // ---------------------------------------------------------------- the gallery app

    /**
     * The gallery's picker: one row per item of the asked type (the intent's type, narrowed by
     * EXTRA_MIME_TYPES), by name; a click returns the item's uri as data (and as clip data when
     * several may be picked).
     */
    public static class Picker extends Activity {

        private final List<Uri> uris = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitle("Gallery");
            String type = getIntent().getType() == null ? "*/*" : getIntent().getType();
            String[] types = getIntent().getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
            List<String> names = new ArrayList<>();
            try (Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{"_id", "_display_name", "mime_type", "media_type"},
                    "media_type IN (1, 3) AND is_pending=0", null, "date_added DESC")) {
                while (c.moveToNext()) {
                    String mimeType = c.getString(2);
                    if (!matches(type, mimeType) || (types != null && !anyMatches(types, mimeType))) {
                        continue;
                    }
                    Uri base = c.getInt(3) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                            ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    uris.add(ContentUris.withAppendedId(base, c.getLong(0)));
                    names.add(c.getString(1));
                }
            }
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener((parent, view, position, id) -> pick(uris.get(position)));
            setContentView(list);
        }

        private static boolean matches(String pattern, String mimeType) {
            return pattern.equals("*/*") || pattern.equalsIgnoreCase(mimeType)
                    || (pattern.endsWith("/*") && mimeType.startsWith(pattern.substring(0, pattern.length() - 1)));
        }

        private static boolean anyMatches(String[] patterns, String mimeType) {
            for (String p : patterns) {
                if (matches(p, mimeType)) {
                    return true;
                }
            }
            return false;
        }

        private void pick(Uri uri) {
            Intent result = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (getIntent().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                result.setClipData(ClipData.newRawUri(null, uri));
            }
            setResult(RESULT_OK, result);
            finish();
        }
    }

    // ---------------------------------------------------------------- the camera app

    /**
     * The camera: its viewfinder shows what it will take, the shutter (拍照, or 录像 for a video)
     * writes the photo or the video to EXTRA_OUTPUT (a new media store entry without one) and
     * returns; back returns without.
     */
    public static class Camera extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            boolean video = MediaStore.ACTION_VIDEO_CAPTURE.equals(getIntent().getAction());
            LinearLayout screen = new LinearLayout(this);
            screen.setOrientation(LinearLayout.VERTICAL);
            ImageView finder = new ImageView(this);
            finder.setImageBitmap(BitmapFactory.decodeStream(getClass().getClassLoader().getResourceAsStream(video ? SEEDS[2][3] : SHOT)));
            finder.setScaleType(ImageView.ScaleType.FIT_CENTER);
            screen.addView(finder, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            Button shutter = new Button(this);
            shutter.setText(video ? "录像" : "拍照");
            shutter.setOnClickListener(v -> take(video));
            screen.addView(shutter);
            setContentView(screen);
        }

        private void take(boolean video) {
            byte[] bytes = seed(video ? SEEDS[2][0] : SHOT);
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Intent result = new Intent();
            try {
                if (output == null && video) {
                    ContentValues v = new ContentValues();
                    v.put("mime_type", "video/mp4");
                    v.put("relative_path", Environment.DIRECTORY_DCIM + "/Camera/");
                    output = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
                }
                if (output != null) {
                    try (OutputStream out = getContentResolver().openOutputStream(output, "w")) {
                        out.write(bytes);
                    }
                    Media media = output.getAuthority().equals(MediaStore.AUTHORITY)
                            ? (Media) ShadowContentResolver.getProvider(output) : null;
                    if (media != null) {
                        // what the scanner does once the file is written: its row, and the decoder's answers
                        media.scanned(output, System.currentTimeMillis() / 1000);
                        try (Cursor c = media.query(output, new String[]{"_id", "_data", "width", "height", "duration"}, null, null, null)) {
                            if (video && c.moveToFirst()) {
                                decodes(c.getLong(0), c.getString(1), c.getInt(2), c.getInt(3), c.getLong(4));
                            }
                        }
                    }
                    result.setData(output);
                } else {
                    // no output asked: a small picture in the result, as cameras answer
                    result.putExtra("data", BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
