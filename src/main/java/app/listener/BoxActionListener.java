package app.listener;

/**
 * Told when a slide of a home box is tapped: the page it links to, its type (0 opens the link,
 * 1 opens the page) and its link.
 */
public interface BoxActionListener {
    void onBoxAction(Integer pageLink, Integer type, String linkUrl);
}
