package com.example.bugfix.core;

/**
 * Shared loading-progress state used by both the server and client sides.
 *
 * <p>The server side counts prepared spawn-area chunks through
 * {@link #serverBegin()}, {@link #serverChunkLoaded()} and
 * {@link #serverFinish()}; the client side reads the progress to draw its
 * loading screens.</p>
 *
 * <p>The fields are {@code static volatile} because they are read and written
 * from different threads.</p>
 */
public final class LoadingProgressState
{
    private static volatile boolean active = false;
    private static volatile int chunksLoaded = 0;
    private static volatile int progress = -1;
    private static volatile boolean dimensionScreenReady = false;

    private LoadingProgressState()
    {
    }

    // ------------------------------------------------------------------
    // Server-side API
    // ------------------------------------------------------------------

    public static void serverBegin()
    {
        chunksLoaded = 0;
        progress = 0;
        active = true;
    }

    public static void serverChunkLoaded()
    {
        if (!active)
        {
            return;
        }

        chunksLoaded++;
        int value = (chunksLoaded * 100) / 625;

        if (value > 100)
        {
            value = 100;
        }

        progress = value;
    }

    public static void serverFinish()
    {
        if (active)
        {
            progress = 100;
        }
    }

    // ------------------------------------------------------------------
    // Client-side API
    // ------------------------------------------------------------------

    public static boolean isActive()
    {
        return active;
    }

    public static int getProgress()
    {
        return active ? progress : -1;
    }

    public static void clientFinish()
    {
        active = false;
        dimensionScreenReady = false;
        chunksLoaded = 0;
        progress = -1;
        dimensionLoadingText = null;
    }

    // ------------------------------------------------------------------
    // Dimension-travel API
    // ------------------------------------------------------------------

    /** Starts tracking progress for a dimension change. */
    public static void beginDimension()
    {
        dimensionScreenReady = false;
        progress = 0;
        active = true;
    }

    /** Marks the dimension loading screen as ready. */
    public static void dimensionScreenReady()
    {
        dimensionScreenReady = true;
    }

    public static boolean isDimensionScreenReady()
    {
        return dimensionScreenReady;
    }

    /** Sets the dimension-loading progress (0..100). */
    public static void setDimensionProgress(int value)
    {
        if (!active)
        {
            return;
        }

        if (value < 0)
        {
            value = 0;
        }

        if (value > 100)
        {
            value = 100;
        }

        progress = value;
    }

    public static void finishDimension()
    {
        if (active)
        {
            progress = 100;
        }
    }

    // ------------------------------------------------------------------
    // Dimension-specific loading screen text
    // ------------------------------------------------------------------

    private static volatile String dimensionLoadingText = null;

    /**
     * Called when a dimension transition starts. Stores a descriptive loading
     * screen label based on the specific portal/dimension transition.
     */
    public static void beginDimensionTransition(int oldDimension, int newDimension)
    {
        if (oldDimension == 0 && newDimension == -1)
        {
            dimensionLoadingText = "Entering the Nether";
        }
        else if (oldDimension == -1 && newDimension == 0)
        {
            dimensionLoadingText = "Leaving the Nether";
        }
        else if (oldDimension == 0 && newDimension == 1)
        {
            dimensionLoadingText = "Entering the End";
        }
        else if (oldDimension == 1 && newDimension == 0)
        {
            dimensionLoadingText = "Leaving the End";
        }
        else
        {
            dimensionLoadingText = null;
        }
    }

    /**
     * Returns the dimension-specific loading screen text, or null.
     */
    public static String getDimensionLoadingText()
    {
        return dimensionLoadingText;
    }

    /**
     * Returns the title text to use on vanilla loading screens. While a
     * dimension-specific label is set, the title is empty instead of the
     * normal text.
     */
    public static String getTerrainScreenTitle(String normalText)
    {
        return dimensionLoadingText != null ? "" : normalText;
    }
}
