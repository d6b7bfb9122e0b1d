/*
 * Converts between icon bytes and Drawables. decodeDrawable reads only the image bounds first,
 * picks a sample size from them, then decodes the scaled bitmap. drawableToPng draws any drawable
 * into a bitmap and compresses it as PNG. calcSampleSize and computeSampleSize work only from the
 * bounds filled in by the first decode pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * -1 means no limit for either argument. Example: a 512x512 image with maxNumOfPixels 16384
     * gives lowerBound ceil(sqrt(262144/16384)) = 4 and upperBound 128, so the result is 4.
     */
    private static int calcSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double width = options.outWidth;
        double height = options.outHeight;

        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(width / minSideLength),
                Math.floor(height / minSideLength));

        // When minSideLength is -1 and a pixel limit is set, the result is always lowerBound.
        return (upperBound >= lowerBound) ? ((maxNumOfPixels == -1 && minSideLength == -1) ? 1 : ((minSideLength != -1) ? upperBound : lowerBound))
                : lowerBound;
    }

    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calcSampleSize(options, minSideLength, maxNumOfPixels);

        int sampleSize;
        // Small sizes round up to a power of two: 3 becomes 4. Larger ones round up to a multiple
        // of 8: 9 gives (9+7)/8*8 = 16.
        if (initialSize <= 8) {
            // round up to the next power of two
            int result = 1;
            while (result < initialSize) {
                result <<= 1;
            }
            sampleSize = result;
        } else {
            sampleSize = (initialSize + 7) / 8 * 8;
        }

        return sampleSize;
    }

    public static Drawable decodeDrawable(Context context, byte[] data) {
        BitmapDrawable iconDrawable = null;

        // Null or empty data returns null rather than an empty drawable.
        if (data != null && data.length > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // No side limit is set, only the 16384 pixel cap.
            options.inSampleSize = computeSampleSize(options, -1, 16384);
            options.inJustDecodeBounds = false;

            iconDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(data, 0, data.length, options));
        }

        return iconDrawable;
    }

    public static byte[] drawableToPng(Drawable drawable) {
        Bitmap bitmap;
        byte[] bytes;

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Opaque drawables use RGB_565 and all others keep alpha with ARGB_8888.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);

        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        bytes = baos.toByteArray();

        if (baos != null) {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bytes;
    }
}
