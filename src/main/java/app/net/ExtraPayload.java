package app.net;

/**
 * The extra information the home screen requests at start; the screen uses none of its values.
 */
public class ExtraPayload {
}
