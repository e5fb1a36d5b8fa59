/*
 * Builds mipmap chains for atlas sprite frames and uploads them to OpenGL with edge padding, and
 * also serves atlas stitching and a GUI mip-level setting. While sprites are added,
 * addSpriteWithMipTracking lowers pendingMipLevel to what every sprite can be halved to and maps
 * each frame array to its sprite name. allocateAtlas then fixes that level for the atlas texture
 * id in atlasMipLevels. initSpriteWithPadding and uploadFrameMipmaps read the level back through
 * the currently bound texture, so the atlas must be allocated and bound before sprites are placed
 * or uploaded. getMipmaps picks a downsampling strategy from the sprite name and the frame's
 * transparency, caches the chain per frame array, and each level is padded and streamed through
 * one shared direct buffer.
 */
package com.example.bugfix.core;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.texture.Stitcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

public final class MipmapHooks {
    /**
     * Upper bound of the mip level; normalizeMipLevel clamps into 0..MIPMAP_LEVELS and
     * cycleMipLevel wraps to 0 after it.
     */
    public static final int MIPMAP_LEVELS = 4;
    private static final boolean MSAA_CUTOUT_AA = false;

    /**
     * User-chosen level, kept in range by setRequestedMipLevel; it is used whenever no atlas is
     * being collected and no level is stored for the bound texture.
     */
    private static int requestedMipLevel = MIPMAP_LEVELS;

    public static int getRequestedMipLevel() {
        return requestedMipLevel;
    }

    public static void setRequestedMipLevel(int value) {
        requestedMipLevel = normalizeMipLevel(value);
    }

    /**
     * Clamps into 0..MIPMAP_LEVELS, e.g. -2 gives 0, 7 gives 4 and 3 stays 3.
     */
    public static int normalizeMipLevel(int value) {
        return value < 0 ? 0 : (value > MIPMAP_LEVELS ? MIPMAP_LEVELS : value);
    }

    /**
     * Level being negotiated for the atlas now being collected; sprites only lower it, and
     * allocateAtlas resets it to the requested level.
     */
    private static int pendingMipLevel = MIPMAP_LEVELS;
    /**
     * Set by the first addSpriteWithMipTracking call and cleared by allocateAtlas; while true, the
     * stitch padding follows pendingMipLevel.
     */
    private static boolean collectingAtlas = false;
    /**
     * Mip level committed per GL texture id, looked up through the texture currently bound rather
     * than passed in.
     */
    private static final Map<Integer, Integer> atlasMipLevels = new HashMap<Integer, Integer>();

    private MipmapHooks() {
    }

    /**
     * Arrays use identity equals and hashCode, so a chain is found only for the very same frame
     * array instance; allocateAtlas empties it for each new atlas.
     */
    private static final Map<int[], int[][]> MIPMAP_CACHE = Collections.synchronizedMap(new WeakHashMap<int[], int[][]>());

    // WeakHashMap so sprite pixel arrays can still be garbage-collected.
    // Sprite names select the mipmap strategy.
    private static final Map<int[], String> SPRITE_NAMES = Collections.synchronizedMap(new WeakHashMap<int[], String>());

    public static void clearCache() { MIPMAP_CACHE.clear(); }

    /**
     * A cached chain is reused only if it has levels + 1 entries; e.g. a chain built for level 4
     * (5 arrays) is rebuilt and replaced when level 2 is requested.
     */
    public static int[][] getMipmaps(int[] source, int width, int levels) {
        int[][] cached = MIPMAP_CACHE.get(source);
        if (cached == null || cached.length != levels + 1) {
            int[][] input = new int[levels + 1][];
            input[0] = source;
            cached = generateMipmapData(levels, width, input);
            MIPMAP_CACHE.put(source, cached);
        }
        return cached;
    }

    /**
     * Height is derived as base[0].length / width, so a 256-int frame of width 16 gives 16x16 and
     * levels 4 yields 8x8, 4x4, 2x2 and 1x1. Non-null base[l] entries are taken as they are
     * instead of being downsampled.
     */
    public static int[][] generateMipmapData(int levels, int width, int[][] base) {
        int[][] result = new int[levels + 1][];
        int height = base[0].length / width;

        boolean cutout = false;
        // A single pixel with alpha 0 marks the frame as cutout; this only matters when the sprite
        // name does not choose the strategy.
        for(int i = 0; i < base[0].length; i++) {
            if ((base[0][i] >>> 24) == 0) {
                cutout = true;
                break;
            }
        }

        String spriteName = getSpriteName(base[0]);
        int strategy = getMipmapStrategy(spriteName, cutout);
        // Only the cloned copy is altered, so result[0] keeps the unmodified frame and the filled
        // colours only feed the downsampling of level 1.
        int[] color = base[0];

        if (strategy == MIPMAP_STRATEGY_CUTOUT) {
            // Solidify RGB so transparent pixels do not bleed dark/green into cutout edges.
            color = base[0].clone();
            solidify(color, width, height);
        } else if (strategy == MIPMAP_STRATEGY_DARK_CUTOUT) {
            // Fill empty space with dark foliage color to prevent grey fringes.
            color = base[0].clone();
            fillEmptyAreasWithDarkColor(color);
        }

        result[0] = base[0];
        // With no levels requested, the chain holds just the base image.
        if (levels <= 0) return result;

        final boolean alphaCutout = (strategy == MIPMAP_STRATEGY_CUTOUT || strategy == MIPMAP_STRATEGY_DARK_CUTOUT);
        // Despite its name this holds a coverage fraction: the share of the base frame passing an
        // alpha test at 0.5, which every smaller level is later tuned to match.
        final float expectedAlpha = alphaCutout ? alphaTestCoverage(base[0], width, height, 0.5F, 1.0F) : 0F;

        int[] src = color;
        int sw = width, sh = height;
        for(int l = 1; l <= levels; l++) {
            // Prebuilt levels skip downsampling but still go through the alpha scaling and cactus
            // adjustment below.
            if (l < base.length && base[l] != null) {
                result[l] = base[l];
            } else {
                // A 2x2 box filter; with an odd source size the last column or row is dropped,
                // e.g. sw = 5 gives nw = 2 and column 4 is never read.
                int nw = sw >> 1, nh = sh >> 1;
                int[] data = new int[nw * nh];
                for(int dy = 0; dy < nh; ++dy) {
                    for(int dx = 0; dx < nw; ++dx) {
                        int sx = dx << 1, sy = dy << 1;
                        int p00 = src[sx + sy * sw], p01 = src[sx + sy * sw + 1];
                        int p10 = src[sx + (sy + 1) * sw], p11 = src[sx + (sy + 1) * sw + 1];

                        if (strategy == MIPMAP_STRATEGY_DARK_CUTOUT) {
                            data[dx + dy * nw] = darkenedAlphaBlend(p00, p01, p10, p11);
                        } else {
                            data[dx + dy * nw] = meanLinear(p00, p01, p10, p11);
                        }
                    }
                }
                result[l] = data;
            }

            // Tune alpha for cutout mipmaps after each level is known.
            if (alphaCutout) {
                // Dimensions are taken from the base size shifted by the level, matching the
                // downsampled size, e.g. 16 >> 2 = 4.
                scaleAlphaToCoverage(
                    result[l],
                    width >> l,
                    height >> l,
                    expectedAlpha,
                    0.5F,
                    0.0F
                );
            }

            // For these three names, alphas 1..127 are raised to 128 while RGB is kept, e.g.
            // 0x40112233 becomes 0x80112233; alpha 0 stays transparent.
            if ("cactus_side".equals(spriteName) || "cactus_top".equals(spriteName) || "cactus_bottom".equals(spriteName)) {
                int[] img = result[l];
                for(int i = 0; i < img.length; i++) {
                    int alpha = img[i] >>> 24;
                    if(alpha > 0 && alpha < 128) {
                        img[i] = (img[i] & 0x00FFFFFF) | 0x80000000;
                    }
                }
            }

            // The next level is built from this level after its alpha was scaled, so the
            // adjustments compound down the chain.
            src = result[l];
            sw = width >> l;
            sh = height >> l;
        }
        return result;
    }

    /**
     * Multi-source breadth-first fill from every pixel with non-zero alpha: each transparent pixel
     * takes the RGB of its nearest visible pixel in 4-neighbour steps, with ties going to the
     * source queued first, and its alpha stays 0.
     */
    private static void solidify(int[] img, int w, int h) {
        int n = w * h;
        int[] newCol = new int[n];
        int[] dist = new int[n];
        int[] queue = new int[n];
        int head = 0, tail = 0;

        for(int i = 0; i < n; i++) {
            dist[i] = Integer.MAX_VALUE;
            if ((img[i] >>> 24) != 0) {
                dist[i] = 0;
                newCol[i] = img[i];
                queue[tail++] = i;
            }
        }
        // With no visible pixel there is nothing to spread, so the image is left unchanged.
        if (tail == 0) return;

        // Distances are settled in increasing order, so each index is queued at most once and a
        // queue of n entries cannot overflow.
        while(head < tail) {
            int idx = queue[head++];
            int x = idx % w;
            int y = idx / w;
            int d = dist[idx] + 1;

            if (x + 1 < w) {
                int neighbour = idx + 1;
                if (dist[neighbour] > d) {
                    dist[neighbour] = d;
                    newCol[neighbour] = newCol[idx];
                    queue[tail++] = neighbour;
                }
            }
            if (x > 0) {
                int neighbour = idx - 1;
                if (dist[neighbour] > d) {
                    dist[neighbour] = d;
                    newCol[neighbour] = newCol[idx];
                    queue[tail++] = neighbour;
                }
            }
            if (y + 1 < h) {
                int neighbour = idx + w;
                if (dist[neighbour] > d) {
                    dist[neighbour] = d;
                    newCol[neighbour] = newCol[idx];
                    queue[tail++] = neighbour;
                }
            }
            if (y > 0) {
                int neighbour = idx - w;
                if (dist[neighbour] > d) {
                    dist[neighbour] = d;
                    newCol[neighbour] = newCol[idx];
                    queue[tail++] = neighbour;
                }
            }
        }

        for(int i = 0; i < n; i++) {
            if ((img[i] >>> 24) == 0) {
                // Only formerly transparent pixels are rewritten; the mask drops alpha so they
                // stay fully transparent.
                img[i] = (newCol[i] & 0x00FFFFFF);
            }
        }
    }

    /**
     * Picks the visible pixel with the smallest r + g + b (the first one wins a tie), scales it by
     * 3/4, e.g. (40, 80, 20) becomes (30, 60, 15), and writes that RGB with alpha 0 into every
     * transparent pixel.
     */
    private static void fillEmptyAreasWithDarkColor(int[] img) {
        int darkestColor = 0;
        int darkestValue = Integer.MAX_VALUE;
        boolean foundColor = false;

        // Find the darkest visible color in the texture to use as a base
        for (int i = 0; i < img.length; i++) {
            int pixel = img[i];
            int alpha = pixel >>> 24;
            if (alpha != 0) {
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                // Use a simple luminance metric to judge brightness
                int luminance = r + g + b;
                if (luminance < darkestValue) {
                    darkestValue = luminance;
                    darkestColor = pixel;
                    foundColor = true;
                }
            }
        }

        if (!foundColor) {
            return;
        }

        // Darken it further (multiply by 0.75) to get a "shadow" color
        int r = (darkestColor >> 16) & 0xFF;
        r = r * 3 / 4;
        int g = (darkestColor >> 8) & 0xFF;
        g = g * 3 / 4;
        int b = darkestColor & 0xFF;
        b = b * 3 / 4;
        darkestColor = (r << 16) | (g << 8) | b;

        for(int i = 0; i < img.length; i++) {
            if ((img[i] >>> 24) == 0) {
                // Keep it fully transparent, but change the color under the hood
                img[i] = darkestColor;
            }
        }
    }

    /**
     * Alpha also goes through the sRGB curve, which raises partial coverage: two opaque and two
     * transparent samples give linear 0.5, and linearToSrgb(0.5) is about 0.735, so alpha becomes
     * 187 instead of the 127 that meanLinear would give.
     */
    private static int darkenedAlphaBlend(int p00, int p01, int p10, int p11) {
        // Sum only non-transparent pixels
        float alphaSum = 0, redSum = 0, greenSum = 0, blueSum = 0;

        if ((p00 >>> 24) != 0) { alphaSum += srgbToLinear(p00 >>> 24); redSum += srgbToLinear((p00 >> 16) & 0xFF); greenSum += srgbToLinear((p00 >> 8) & 0xFF); blueSum += srgbToLinear(p00 & 0xFF); }
        if ((p01 >>> 24) != 0) { alphaSum += srgbToLinear(p01 >>> 24); redSum += srgbToLinear((p01 >> 16) & 0xFF); greenSum += srgbToLinear((p01 >> 8) & 0xFF); blueSum += srgbToLinear(p01 & 0xFF); }
        if ((p10 >>> 24) != 0) { alphaSum += srgbToLinear(p10 >>> 24); redSum += srgbToLinear((p10 >> 16) & 0xFF); greenSum += srgbToLinear((p10 >> 8) & 0xFF); blueSum += srgbToLinear(p10 & 0xFF); }
        if ((p11 >>> 24) != 0) { alphaSum += srgbToLinear(p11 >>> 24); redSum += srgbToLinear((p11 >> 16) & 0xFF); greenSum += srgbToLinear((p11 >> 8) & 0xFF); blueSum += srgbToLinear(p11 & 0xFF); }

        // Average over all four samples; transparent ones count as zero, darkening the result
        alphaSum *= 0.25F;
        redSum *= 0.25F;
        greenSum *= 0.25F;
        blueSum *= 0.25F;

        int a = linearToSrgb(alphaSum);
        int r = linearToSrgb(redSum);
        int g = linearToSrgb(greenSum);
        int b = linearToSrgb(blueSum);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Alpha is a plain integer mean truncated toward zero, e.g. 255, 255, 0, 0 gives 127, while
     * RGB is averaged in linear light.
     */
    private static int meanLinear(int p00, int p01, int p10, int p11) {
        int a = ((p00 >>> 24) + (p01 >>> 24) + (p10 >>> 24) + (p11 >>> 24)) / 4;
        int r = linearChannelMean((p00 >> 16) & 0xFF, (p01 >> 16) & 0xFF, (p10 >> 16) & 0xFF, (p11 >> 16) & 0xFF);
        int g = linearChannelMean((p00 >> 8) & 0xFF, (p01 >> 8) & 0xFF, (p10 >> 8) & 0xFF, (p11 >> 8) & 0xFF);
        int b = linearChannelMean(p00 & 0xFF, p01 & 0xFF, p10 & 0xFF, p11 & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int linearChannelMean(int c00, int c01, int c10, int c11) {
        float l00 = srgbToLinear(c00);
        float l01 = srgbToLinear(c01);
        float l10 = srgbToLinear(c10);
        float l11 = srgbToLinear(c11);
        float avg = (l00 + l01 + l10 + l11) * 0.25F;
        return linearToSrgb(avg);
    }

    /**
     * Standard sRGB decode of an 8-bit channel to linear 0..1.
     */
    private static float srgbToLinear(int c) {
        float f = c / 255.0F;
        return f >= 0.04045F
            ? (float)Math.pow((f + 0.055) / 1.055, 2.4)
            : f / 12.92F;
    }

    /**
     * Standard sRGB encode; the result is truncated, not rounded, and clamped into 0..255.
     */
    private static int linearToSrgb(float c) {
        float f = c >= 0.0031308F
            ? (float)(1.055 * Math.pow(c, 1.0 / 2.4) - 0.055)
            : 12.92F * c;
        int out = (int)(f * 255.0F);
        if (out < 0) out = 0;
        if (out > 255) out = 255;
        return out;
    }

    // ===================================================================

    private static final int MIPMAP_STRATEGY_MEAN = 0;
    /**
     * Strategies returned by getMipmapStrategy: MEAN downsamples with meanLinear, CUTOUT first
     * solidifies colours, DARK_CUTOUT fills with a darkened colour and uses darkenedAlphaBlend;
     * both cutout kinds get coverage-based alpha scaling.
     */
    private static final int MIPMAP_STRATEGY_CUTOUT = 1;
    private static final int MIPMAP_STRATEGY_DARK_CUTOUT = 2;

    /**
 * Estimates what fraction of the texture passes the alpha test at alphaRef.
 *
 * Each cell between four neighbouring texels is sampled at 4x4 points
 * using bilinear interpolation of their (scaled) alpha values.
 */
private static float alphaTestCoverage(
    int[] src,
    int srcWidth,
    int srcHeight,
    float alphaRef,
    float strength
) {
    // Samples sit at cell fractions 0.125, 0.375, 0.625 and 0.875; alphas are multiplied by
    // strength and clamped before interpolation, and a sample exactly at alphaRef does not count.
    // The result is the mean over (srcWidth - 1) * (srcHeight - 1) cells, a fraction from 0 to 1.
    final int samples = 4;
    float total = 0.0F;

    for (int y = 0; y < srcHeight - 1; y++) {
        for (int x = 0; x < srcWidth - 1; x++) {
            float a00 = clamp01(getAlphaFloat(src[x + y * srcWidth]) * strength);
            float a10 = clamp01(getAlphaFloat(src[x + 1 + y * srcWidth]) * strength);
            float a01 = clamp01(getAlphaFloat(src[x + (y + 1) * srcWidth]) * strength);
            float a11 = clamp01(getAlphaFloat(src[x + 1 + (y + 1) * srcWidth]) * strength);

            float cellCovered = 0.0F;

            for (int ty = 0; ty < samples; ty++) {
                float fy = (ty + 0.5F) / samples;

                for (int tx = 0; tx < samples; tx++) {
                    float fx = (tx + 0.5F) / samples;

                    float alpha =
                        a00 * (1.0F - fx) * (1.0F - fy) +
                        a10 * fx * (1.0F - fy) +
                        a01 * (1.0F - fx) * fy +
                        a11 * fx * fy;

                    if (alpha > alphaRef) {
                        cellCovered += 1.0F;
                    }
                }
            }

            total += cellCovered / (samples * samples);
        }
    }

    return total / ((srcWidth - 1) * (srcHeight - 1));
}

/**
 * Scales alpha so that the generated mipmap keeps the same expected coverage
 * after alpha test as the source mip level.
 */
private static void scaleAlphaToCoverage(
    int[] img,
    int newWidth,
    int newHeight,
    float desiredCoverage,
    float alphaRef,
    float quantizeBias
) {
    // Bisects the scale in 0..4 starting at 1 with five coverage evaluations, keeping the best
    // scale seen rather than the last one; coverage grows with scale, so too little coverage
    // raises lo. If the first trial at 1 is too low, mid becomes 2.5, then 1.75 or 3.25, and so
    // on.
    if (newWidth <= 0 || newHeight <= 0) return;

    float lo = 0.0F;
    float hi = 4.0F;
    float mid = 1.0F;

    float bestScale = 1.0F;
    float bestError = Float.MAX_VALUE;

    for (int i = 0; i < 5; i++) {
        float coverage = alphaTestCoverage(img, newWidth, newHeight, alphaRef, mid);
        float diff = Math.abs(coverage - desiredCoverage);

        if (diff < bestError) {
            bestError = diff;
            bestScale = mid;
        }

        if (coverage < desiredCoverage) {
            lo = mid;
        } else if (coverage > desiredCoverage) {
            hi = mid;
        }

        mid = (lo + hi) * 0.5F;
    }

    // Each alpha becomes a * scale + quantizeBias + 0.025, clamped and truncated, e.g. 100/255 at
    // scale 1.5 and bias 0 gives 0.613, stored as 156; RGB is kept.
    for (int i = 0; i < img.length; i++) {
        int p = img[i];
        float a = getAlphaFloat(p);
        a = a * bestScale + quantizeBias + 0.025F;
        a = clamp01(a);
        int aa = (int)(a * 255.0F);
        img[i] = (aa << 24) | (p & 0x00FFFFFF);
    }
}

private static float getAlphaFloat(int p) {
    return (p >>> 24) / 255.0F;
}

private static float clamp01(float v) {
    return v < 0.0F ? 0.0F : (v > 1.0F ? 1.0F : v);
}

    // ===================================================================

    public static void allocateTextureMipmap(int id, int level, int width, int height) {
        // The id is deleted and then bound again, so the texture gets fresh storage. A negative
        // level skips the LOD parameters and allocates nothing, while level 4 on 1024x512
        // allocates five images down to 64x32. The texture stays bound on return.
        GL11.glDeleteTextures(id);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);

        if (level >= 0) {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, level);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0.0F);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, level);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL14.GL_TEXTURE_LOD_BIAS, 0.0F);
        }

        for(int i = 0; i <= level; ++i) {
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, i, GL11.GL_RGBA, width >> i, height >> i, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer) null);
        }
    }

    public static void uploadFrameMipmaps(int[] frame, int width, int height, int startX, int startY, boolean blur, boolean clamp) {
        // Uses the level stored for the bound atlas so the chain matches the padding the atlas was
        // stitched with, falling back to the requested level for textures without one.
        int id = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);

        Integer storedLevel = atlasMipLevels.get(Integer.valueOf(id));
        int level = storedLevel != null ? storedLevel.intValue() : getRequestedMipLevel();

        int[][] mips = getMipmaps(frame, width, level);

        // Padding halves with each level so the smallest mip still gets 1 pixel.
        int basePadding = 1 << level;


        for(int i = 0; i < mips.length; i++) {
            int[] data = mips[i];
            if (data == null) continue;

            int mipW = width >> i;
            int mipH = height >> i;
            int padNow = basePadding >> i;

            int[] padded = addEdgePadding(data, mipW, mipH, padNow);

            int upW = mipW + padNow * 2;
            int upH = mipH + padNow * 2;

            // A chain longer than one image switches the min filter to a mipmap mode.
            uploadTextureSub(i, padded, upW, upH, (startX >> i) - padNow, (startY >> i) - padNow, blur, clamp, mips.length > 1);
        }
    }

    /**
     * Holds 4M ints (16 MiB) in native order; every upload is split into pieces no larger than
     * this and all uploads share it.
     */
    private static final int UPLOAD_BUFFER_SIZE = 1024 * 1024 * 4;
    private static final IntBuffer UPLOAD_BUFFER = ByteBuffer.allocateDirect(UPLOAD_BUFFER_SIZE * 4).order(ByteOrder.nativeOrder()).asIntBuffer();

    private static void uploadTextureSub(int level, int[] data, int width, int height, int x, int y, boolean blur, boolean clamp, boolean hasMipmaps) {
        setTextureBlurMipmap(blur, hasMipmaps);
        setTextureClamped(clamp);

        // Rows per glTexSubImage2D call, e.g. width 4096 gives 1024 rows.
        int maxRows = UPLOAD_BUFFER_SIZE / width;

        // row is a pixel offset that advances by whole chunks and count trims the last one, e.g.
        // width 4096 and height 2500 upload 1024, 1024 and 452 rows.
        for(int row = 0; row < width * height; row += width * maxRows) {
            int dataRow = row / width;
            int count = Math.min(maxRows, height - dataRow);
            int n = width * count;
            copyToBufferPos(data, row, n);
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, x, y + dataRow, width, count, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, UPLOAD_BUFFER);
        }
    }

    /**
     * The mag filter follows blur only; the min filter takes its mipmap variant only when mipmaps
     * is true.
     */
    public static void setTextureBlurMipmap(boolean blur, boolean mipmaps) {
        if (blur) {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmaps ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        } else {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmaps ? GL11.GL_NEAREST_MIPMAP_LINEAR : GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        }
    }

    /**
     * Applies the same wrap mode on both axes: GL_CLAMP when clamped, else GL_REPEAT.
     */
    private static void setTextureClamped(boolean clamped) {
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, clamped ? GL11.GL_CLAMP : GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, clamped ? GL11.GL_CLAMP : GL11.GL_REPEAT);
    }

    /**
     * Fills the buffer from its start, then sets position 0 and limit len so GL reads exactly len
     * ints; when the flag field_74337_g of field_71474_y is set, each pixel is converted with
     * toAnaglyph first.
     */
    private static void copyToBufferPos(int[] data, int pos, int len) {
        UPLOAD_BUFFER.clear();
        if (Minecraft.func_71410_x().field_71474_y.field_74337_g) {
            for(int i = 0; i < len; ++i) {
                UPLOAD_BUFFER.put(toAnaglyph(data[pos + i]));
            }
        } else {
            UPLOAD_BUFFER.put(data, pos, len);
        }
        UPLOAD_BUFFER.position(0);
        UPLOAD_BUFFER.limit(len);
    }

    /**
     * Alpha is kept; e.g. pure red (255, 0, 0) becomes (76, 76, 76).
     */
    private static int toAnaglyph(int color) {
        int a = (color >> 24) & 255;
        int r = (color >> 16) & 255;
        int g = (color >> 8) & 255;
        int b = color & 255;
        int rr = (r * 30 + g * 59 + b * 11) / 100;
        int gg = (r * 30 + g * 70) / 100;
        int bb = (r * 30 + b * 70) / 100;
        return (a << 24) | (rr << 16) | (gg << 8) | bb;
    }

    // ===== Atlas/GUI hooks =====

    public static void allocateAtlas(int textureId, int atlasWidth, int atlasHeight) {
        // Chains built for earlier atlases are dropped so frames are regenerated with the level
        // committed here.
        clearCache();

        int level = collectingAtlas ? pendingMipLevel : getRequestedMipLevel();
        level = normalizeMipLevel(level);

        // Store the level that was used while this atlas was collected.
        // uploadFrameMipmaps() later uses this stored level to match the padded atlas.
        atlasMipLevels.put(Integer.valueOf(textureId), Integer.valueOf(level));

        // Reset dynamic collection level after this atlas is committed.
        collectingAtlas = false;
        pendingMipLevel = normalizeMipLevel(getRequestedMipLevel());

        allocateTextureMipmap(textureId, level, atlasWidth, atlasHeight);
        // The atlas is still bound from allocateTextureMipmap, so these filters apply to it.
        setTextureBlurMipmap(false, level > 0);

        System.out.println("[Bug Fix] Allocated mipmapped atlas: " + atlasWidth + "x" + atlasHeight +
            ", levels=" + level);
    }

    /**
     * Adds the sprite to the stitcher, lowering the pending mip level to what
     * the sprite's size supports and remembering its frame names.
     */
    public static void addSpriteWithMipTracking(Stitcher stitcher, TextureAtlasSprite sprite) {
        // The first sprite after a commit starts a new collection: the pending level restarts at
        // the requested level and old name mappings are discarded.
        if (!collectingAtlas) {
            pendingMipLevel = normalizeMipLevel(getRequestedMipLevel());
            collectingAtlas = true;
            SPRITE_NAMES.clear();
        }

        int w = sprite.func_94211_a();
        int h = sprite.func_94216_b();

        // The limit is the smaller of the shortest side and the largest power of two dividing both
        // sides, e.g. 48x32 gives min(32, 16) = 16 and so at most 4 levels, 24x24 gives 3, and an
        // odd width gives 0.
        if (w > 0 && h > 0) {
            int shortestSide = Math.min(w, h);
            int largestCommonPowerOfTwo = Math.min(Integer.lowestOneBit(w), Integer.lowestOneBit(h));
            int halvableSize = Math.min(shortestSide, largestCommonPowerOfTwo);

            int possibleMip = calculateLog2(halvableSize);
            if (possibleMip < pendingMipLevel) {
                pendingMipLevel = possibleMip;
            }
        }

        // Every frame array is mapped to the sprite name so generateMipmapData can choose a
        // strategy when that same array is later uploaded.
        String name = sprite.func_94215_i();
        for(int i = 0; i < sprite.func_110970_k(); ++i) {
            int[] frame = sprite.func_110965_a(i);
            if (frame != null) {
                SPRITE_NAMES.put(frame, name);
            }
        }

        stitcher.func_110934_a(sprite);
    }

    /**
     * Floor of log2, e.g. 16 gives 4, 12 gives 3, and 1 or less gives 0.
     */
    private static int calculateLog2(int n) {
        int log = 0;
        while(n > 1) {
            n >>= 1;
            ++log;
        }
        return log;
    }

    public static String getMipmapButtonText() {
        int level = getRequestedMipLevel();
        if (level == 0) return "Mipmap Levels: OFF";
        return "Mipmap Levels: " + level;
    }

    /*
     * Used by the GUI button.
     */
    public static int cycleMipLevel(GuiButton button) {
        // Cycles 0, 1, 2, 3, 4 and then back to 0.
        int next = getRequestedMipLevel() + 1;
        if (next > MIPMAP_LEVELS) {
            next = 0;
        }

        setRequestedMipLevel(next);

        // A null button still changes the level; only the label update is skipped.
        if (button != null) {
            button.field_73744_e = getMipmapButtonText();
        }

        return next;
    }

    public static void applyMipLevelChange() {
        Minecraft mc = Minecraft.func_71410_x();
        // Without an instance or its field_71474_y there is nothing to save or rebuild.
        if (mc == null || mc.field_71474_y == null) return;

        mc.field_71474_y.func_74303_b(); // saveOptions
        mc.func_110436_a(); // reload resources / rebuild atlas
    }

    /*
     * Used by the GUI button.
     */
    public static void handleMipmapButtonClick(GuiButton button) {
        // The level is changed first, then copied into the public field mipmapLevels by
        // reflection; if that field cannot be set a RuntimeException is thrown before
        // applyMipLevelChange runs.
        int next = cycleMipLevel(button);

        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71474_y == null) return;

        try {
            Field mipmapLevels = mc.field_71474_y.getClass().getField("mipmapLevels");
            mipmapLevels.setInt(mc.field_71474_y, next);
        } catch (Exception e) {
            throw new RuntimeException("Could not update GameSettings.mipmapLevels", e);
        }

        applyMipLevelChange();
    }

    /* ===== Texture stitching / padding hooks ===== */

    // Calculates the padding required based on the current mipmap level
    public static int getCurrentStitchPadding() {
        // Level 0 still gives 1 pixel, so the padding is never zero.
        int level = collectingAtlas ? pendingMipLevel : getRequestedMipLevel();

        if (level < 0) level = 0;
        return 1 << level;
    }

    // Adds padding on both sides and rounds the result up to a multiple
    // of the padding unit
    public static int padStitchDimension(int originalSize) {
        // E.g. at level 2 the padding is 4: size 16 becomes 24 and size 18 becomes 26, rounded up
        // to 28.
        int padding = getCurrentStitchPadding();          // padding in pixels
        int withPadding = originalSize + 2 * padding;

        // Round up to nearest multiple of 2^level to keep power-of-two alignment
        return ((withPadding + padding - 1) / padding) * padding;
    }

    // Builds a new 1D array of RGBA ints, with a border extending outwards from the original bounds
    private static int[] addEdgePadding(int[] src, int w, int h, int padding) {
        // Border pixels copy the nearest edge pixel, so a 2x2 image with padding 1 becomes 4x4
        // with each corner repeating its corner pixel; a padding of 0 or less returns the same
        // array.
        if(padding <= 0) return src;
        int newW = w + padding * 2;
        int newH = h + padding * 2;
        int[] dst = new int[newW * newH];
        for (int y = 0; y < newH; y++) {
            int srcY = y - padding;
            if(srcY < 0) srcY = 0;
            else if(srcY >= h) srcY = h - 1;
            for (int x = 0; x < newW; x++) {
                int srcX = x - padding;
                if(srcX < 0) srcX = 0;
                else if(srcX >= w) srcX = w - 1;
                dst[x + y * newW] = src[srcX + srcY * w];
            }
        }
        return dst;
    }

    // Initializes the sprite with its origin shifted inwards by the stitch padding
    public static void initSpriteWithPadding(TextureAtlasSprite sprite, int atlasWidth, int atlasHeight, int atlasX, int atlasY, boolean rotated) {

        // The atlas is allocated (and bound) before its sprites are placed: pad with its level.
        Integer atlasLevel = atlasMipLevels.get(Integer.valueOf(GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D)));
        // Uses the level committed for the bound atlas, so the offset matches the border
        // uploadFrameMipmaps writes; falls back to the current stitch padding when none is stored.
        int padding = atlasLevel != null ? 1 << atlasLevel.intValue() : getCurrentStitchPadding();

        int atlasPadX = atlasX + padding;
        int atlasPadY = atlasY + padding;

        sprite.func_110971_a(atlasWidth, atlasHeight, atlasPadX, atlasPadY, rotated);
    }

    /**
     * Returns null for arrays never registered by addSpriteWithMipTracking, so the strategy then
     * depends only on transparency.
     */
    private static String getSpriteName(int[] src) {
        return SPRITE_NAMES.get(src);
    }

    // Raises the alpha test threshold for cutout terrain
    public static void beginCutoutTerrain() {
        // The 0.5 threshold equals the alphaRef used when the cutout mip alpha was tuned to its
        // coverage.
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.5F);
    }

    /**
     * Sets the threshold to 0.1; meant to follow beginCutoutTerrain.
     */
    public static void endCutoutTerrain() {
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
    }

    /**
     * Prefixes are matched case-insensitively and win over the alpha check: "Leaves_oak" gives
     * DARK_CUTOUT, "glass_red" gives MEAN even if it has transparent pixels, and an unnamed frame
     * with any alpha-0 pixel gives CUTOUT.
     */
    private static int getMipmapStrategy(String name, boolean isCutout) {
        if (name != null) {
            name = name.toLowerCase();
            if(name.startsWith("leaves")) return MIPMAP_STRATEGY_DARK_CUTOUT;
            if(name.startsWith("glass")) return MIPMAP_STRATEGY_MEAN;
        }
        return isCutout ? MIPMAP_STRATEGY_CUTOUT : MIPMAP_STRATEGY_MEAN;
    }
}
