package com.agimind.widget;

/**
 * Stand-in for the slide widget SlideHolder of the outside library com.agimind.widget, which is
 * not served. The app only names it in SlideAnimEndListener, which tells it through
 * {@link #a(SlideHolder)} that its slide animation has ended; nothing in the app builds one, so
 * there is no slide to finish.
 */
public class SlideHolder {

    public static void a(SlideHolder holder) {
    }
}
