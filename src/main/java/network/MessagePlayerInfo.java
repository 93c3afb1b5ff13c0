/*
 * Parses a PLAYERS line into name and objective-list pairs, numbering players from 0 by their
 * place in the line and keeping the raw line for toString.
 */
package network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * PLAYERS name0 objectives0 name1 objectives1 ..; player ids count from 0 in this order.
 */
public class MessagePlayerInfo {

    private final String line;
    private final ArrayList<String> names = new ArrayList<>();
    private final HashMap<Integer, Set<Integer>> playerObjectives = new HashMap<>();

    MessagePlayerInfo(MessageReader words) throws MalformedMessageException {
	line = words.line;
	// The do-while reads at least one pair, so a bare PLAYERS, or a name without its list, fails
	// in word().
	do {
	    names.add(words.word());
	    playerObjectives.put(names.size() - 1, words.numbers(words.word()));
	} while (words.hasMore());
    }

    public String[] getNames() {
	return names.toArray(new String[0]);
    }

    public HashMap<Integer, Set<Integer>> getPlayerObjectives() {
	return playerObjectives;
    }

    @Override
    public String toString() {
	return line;
    }
}
