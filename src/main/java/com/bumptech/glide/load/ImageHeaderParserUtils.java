/*
 * Tries a list of ImageHeaderParser instances in order against one image source (a
 * ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer). It returns the first int result
 * other than -1, or the first ImageType other than UNKNOWN. Each public method wraps its source in
 * a callback (g_2 for int results, h_2 for types). The callback runs one parser and then, in a
 * finally block, resets the marked stream or makes a follow-up call on the rewinder or buffer. The
 * private loops d and h walk the list and stop at the first hit. Exceptions from a parser or from
 * the finally step propagate and end the search.
 */
package com.bumptech.glide.load;

import Q0.b_2;

import W0.E_2;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A class for parsing orientation, and type from image headers using a list of
 * {@link com.bumptech.glide.load.ImageHeaderParser}s.
 */
public final class ImageHeaderParserUtils {
    /**
     * Each attempt opens a new FileInputStream on the descriptor returned by rewinder.a() and
     * wraps it in E_2 with the pool, so parsers never share one stream object.
     */
    public static int a(List<ImageHeaderParser> parsers,
                        final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                E_2 is = null;
                try {
                    is = new E_2(new FileInputStream(rewinder.a().getFileDescriptor()),
                            byteArrayPool);
                    return parser.c(is, byteArrayPool);
                } finally {
                    // is stays null if opening the stream threw, so g() is called only on a stream
                    // that was created. rewinder.a() is called either way before the next parser
                    // runs.
                    if (is != null) {
                        is.g();
                    }
                    rewinder.a();
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> parsers, InputStream is, final b_2 byteArrayPool) throws IOException {
        // A null stream yields -1 without consulting any parser.
        if (is == null) {
            return -1;
        }

        // Streams without mark support are wrapped in E_2 with the pool, and mark and reset are
        // then called on the wrapper. A stream that supports marks is used directly.
        final InputStream markedStream = !is.markSupported() ? new E_2(is, byteArrayPool) : is;
        // 5 MB mark limit
        markedStream.mark(5242880);

        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(markedStream, byteArrayPool);
                } finally {
                    // Runs whether the parser returned or threw, moving back to the mark so the
                    // next parser reads from the same start. If a parser read past the
                    // 5242880-byte limit, reset may throw IOException, and that exception replaces
                    // any earlier one.
                    markedStream.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> parsers, final ByteBuffer buffer,
                        final b_2 byteArrayPool) throws IOException {
        // A null buffer yields -1 without consulting any parser.
        if (buffer == null) {
            return -1;
        }

        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(buffer, byteArrayPool);
                } finally {
                    // j1.a_2.d is called on the shared buffer after every parser, including one
                    // that threw, before the next parser receives the same buffer object.
                    j1.a_2.d(buffer);
                }
            }
        });
    }

    /**
     * First-match search. For parsers [p1, p2, p3] where p1 returns -1 and p2 returns 6, the
     * result is 6 and p3 is never called. An empty list returns -1.
     */
    private static int d(List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            final int orientation = parser.a(imageHeaderParser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers,
                                                final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {
        // Same per-attempt stream handling as the int variant, but calls parser.d with no pool
        // argument and collects an ImageType.
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                E_2 is = null;
                try {
                    is = new E_2(new FileInputStream(rewinder.a().getFileDescriptor()),
                            byteArrayPool);
                    return parser.d(is);
                } finally {
                    if (is != null) {
                        is.g();
                    }
                    rewinder.a();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, InputStream is, final b_2 byteArrayPool) throws IOException {
        if (is == null) {
            // A null stream yields UNKNOWN, matching the -1 of the int variant.
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        final InputStream markedStream = !is.markSupported() ? new E_2(is, byteArrayPool) : is;
        // 5 MB mark limit
        markedStream.mark(5242880);

        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.d(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Unlike the other entry points, no pool is taken, and parser.a receives only the buffer.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.a(buffer);
                } finally {
                    j1.a_2.d(buffer);
                }
            }
        });
    }

    /**
     * An empty list, or one where every parser answers UNKNOWN, gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 parser)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            final ImageHeaderParser.ImageType type = parser.a(imageHeaderParser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Int callback that each public int method builds around its own source, so d needs no
     * knowledge of the source type.
     */
    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Type-returning counterpart of g_2, consumed by h.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
