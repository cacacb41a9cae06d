package res;

/**
 * The colour resources of the settings rows.
 */
public final class ColorIds {
    public static final int divider = R.color.divider;

    public static final int switchCheckedTrack = R.color.switch_checked_track;

    public static final int switchUncheckedThumb = R.color.switch_unchecked_thumb;
}
