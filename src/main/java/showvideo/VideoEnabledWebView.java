/*
 * Declares an empty public class with no members of its own.
 */
package showvideo;

public class VideoEnabledWebView{
}
