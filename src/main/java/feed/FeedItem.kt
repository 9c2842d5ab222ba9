package feed

/**
 * An item of a scrolling feed; ads are one kind of it.
 */
abstract class FeedItem
