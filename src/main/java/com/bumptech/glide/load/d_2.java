/*
 * Asks a list of ImageHeaderParser instances, in order, for an image's orientation or type and
 * returns the first answer that is not the no-result value (-1 for orientation, UNKNOWN for type).
 * The public entry points differ in their source: a file descriptor reopened through a rewinder,
 * an InputStream made markable and marked, or a ByteBuffer. Each wraps one parser call in a reader
 * that restores the source to its start afterwards, then passes it to c for orientation or g for
 * type, which loop over the parsers. That restore is what lets every parser see the same header
 * bytes.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class d_2 {

    /**
     * Wraps one parser call so c can loop without knowing the source; an IOException thrown here
     * stops the loop.
     */
    private interface OrientationReader {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    private interface TypeReader {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Each parser reads through a fresh FileInputStream on the rewound descriptor, buffered with
     * arrays from arrayPool.
     */
    public static int a(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return c(list, new OrientationReader() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream stream = null;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getOrientation(stream, arrayPool);
                } finally {
                    if (stream != null) {
                        try {
                            // Close errors are swallowed so they cannot replace the parser's
                            // result or its own exception.
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Rewind the descriptor so the next parser starts from the beginning
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(final List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        // A null stream gives -1, the same as no parser recognising the header, without calling
        // any parser.
        if (inputStream == null) {
            return -1;
        }
        // mark() and reset() are used below, so a stream without mark support is wrapped in RecyclableBufferedInputStream
        // first.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Mark so each parser can reset the stream after reading the header
        inputStream.mark(5242880);
        // A final copy is needed because the anonymous class cannot capture the reassigned
        // parameter.
        final InputStream inputStream2 = inputStream;
        return c(list, new OrientationReader() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(inputStream2, arrayPool);
                } finally {
                    // Returns to the mark set above so the next parser reads from the same
                    // position; it may throw if a parser read past the mark limit.
                    inputStream2.reset();
                }
            }
        });
    }

    // Returns the first result other than -1, or -1 if no parser succeeds
    private static int c(List<ImageHeaderParser> list, OrientationReader intParserCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // An IOException from a parser propagates at once and later parsers are not tried; an
            // empty list returns -1 without any call. Example: results -1, 6, 3 give 6 after two
            // calls.
            int result = intParserCallback.a(list.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Same descriptor handling as a, but asks each parser for the image type.
     */
    public static ImageHeaderParser.ImageType d(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return g(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream stream = null;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getType(stream);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Rewind the descriptor so the next parser starts from the beginning
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Same stream preparation as b, with UNKNOWN returned for a null stream.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Mark so each parser can reset the stream after reading the header
        inputStream.mark(5242880);
        final InputStream inputStream2 = inputStream;
        return g(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(inputStream2);
                } finally {
                    inputStream2.reset();
                }
            }
        });
    }

    /**
     * A null buffer returns UNKNOWN without calling any parser.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return g(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    // The finally rewinds the buffer to position 0, so each parser starts from the
                    // beginning however far the previous one read.
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    ((Buffer) byteBuffer).rewind();
                }
            }
        });
    }

    private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, TypeReader typeParserCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType imageType = typeParserCallback.a(list.get(i));
            // Example: if the first of three parsers returns UNKNOWN and the second a known type,
            // that type is returned and the third is never called; if all return UNKNOWN, so does
            // g.
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
