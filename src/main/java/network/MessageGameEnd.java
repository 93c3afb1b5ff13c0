/*
 * Reads each word after END as a winner id, in order; a bare END gives none, and a non-number
 * makes the line malformed.
 */
package network;

import java.util.ArrayList;
import java.util.List;

/**
 * END [winner ..]
 */
public class MessageGameEnd {

    private final List<Integer> winners = new ArrayList<>();

    MessageGameEnd(MessageReader words) throws MalformedMessageException {
	while (words.hasMore()) {
	    winners.add(words.number());
	}
    }

    public List<Integer> getWinners() {
	return winners;
    }
}
