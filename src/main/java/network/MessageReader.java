package network;

import core.TileType;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads the words of one line in turn; any word that is missing or not what was asked for makes
 * the whole line malformed.
 */
class MessageReader {

    final String line;
    private final String[] words;
    private int next = 0;

    MessageReader(String line) {
	this.line = line;
	// Empty words are kept: an empty line is one empty word, and a trailing or doubled space gives
	// a word that fails as a number or type, or makes end() throw.
	this.words = line.split(" ", -1);
    }

    MalformedMessageException malformed() {
	return new MalformedMessageException(line);
    }

    boolean hasMore() {
	return next < words.length;
    }

    void end() throws MalformedMessageException {
	if (hasMore()) {
	    throw malformed();
	}
    }

    String word() throws MalformedMessageException {
	if (!hasMore()) {
	    throw malformed();
	}
	return words[next++];
    }

    int number() throws MalformedMessageException {
	return number(word());
    }

    int number(String word) throws MalformedMessageException {
	try {
	    // A leading sign is accepted, so "-1" reads as a number.
	    return Integer.parseInt(word);
	} catch (NumberFormatException ex) {
	    throw malformed();
	}
    }

    /**
     * Ids split by commas, or - for none.
     */
    Set<Integer> numbers(String list) throws MalformedMessageException {
	Set<Integer> res = new HashSet<>();
	// An empty list is not "-": it splits to one empty id and is malformed. Repeated ids collapse
	// into one.
	if (!list.equals("-")) {
	    for (String id : list.split(",", -1)) {
		res.add(number(id));
	    }
	}
	return res;
    }

    Point position() throws MalformedMessageException {
	// x is read before y.
	return new Point(number(), number());
    }

    TileType type() throws MalformedMessageException {
	try {
	    // Only exact, case-sensitive constant names are accepted.
	    return TileType.valueOf(word());
	} catch (IllegalArgumentException ex) {
	    throw malformed();
	}
    }
}
