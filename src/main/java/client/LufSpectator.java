/*
 * Connects to a game server on localhost at the given port on a background thread, then feeds each
 * incoming message to the matching handleMessage callback until the game ends or the connection
 * fails. A game start builds the board, player info stores names and objectives, and each kick or
 * move is replayed onto that board, so it follows the server's game. Moves and kicks use the
 * board, so they rely on a game start having arrived first. Stopping only clears the flag, and the
 * read loop ends once the current readMessages call returns.
 */
package client;

import core.LufBoard;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import network.MalformedMessageException;
import network.MessageGameEnd;
import network.MessageGameStart;
import network.MessageKickPlayer;
import network.MessageMove;
import network.MessagePlayerInfo;
import network.MessageYourTurn;
import network.NetworkController;

public class LufSpectator implements Runnable, NetworkController.Listener {

    private boolean isRunning = false;
    private int knockPort;
    private NetworkController controller = null;
    protected LufBoard board = null;
    protected String[] playerNames = null;
    protected HashMap<Integer, Set<Integer>> playerObjectives = null;

    public LufSpectator(int knockPort) {
	this.knockPort = knockPort;
    }

    public void start() {
	// start is meant to run once; the assertion is only checked when the JVM runs with assertions
	// enabled.
	assert !isRunning;
	isRunning = true;
	System.out.println("Starting Spectator");
	new Thread(this).start();
    }

    private void debug(String msg) {
	System.out.println("Spectator: " + msg);
    }

    @Override
    public void run() {
	// Each connection attempt is preceded by a 500 ms wait, and an IOException leaves controller
	// null, so the loop keeps retrying until a server answers.
	while (controller == null) {
	    synchronized (this) {
		try {
		    this.wait(500);
		} catch (InterruptedException ex) {
		    Logger.getLogger(LufSpectator.class.getName()).log(Level.SEVERE, null, ex);
		}
	    }
	    try {
		this.controller = NetworkController.connect("localhost", knockPort);
	    } catch (IOException ex) {
		this.controller = null;
	    }
	}
	// A malformed message is logged and reading goes on; only a game end or fail() clears
	// isRunning and ends the loop.
	while (isRunning) {
	    try {
		controller.readMessages(this);
	    } catch (MalformedMessageException ex) {
		Logger.getLogger(LufSpectator.class.getName()).log(Level.SEVERE, null, ex);
	    }
	}
    }

    @Override
    public void handleMessage(MessageGameStart msg) throws IOException {
	this.debug("Got game start message.");
	// A new board replaces any earlier one on each game start.
	this.board = msg.createBoard();
    }

    @Override
    public void handleMessage(MessagePlayerInfo msg) throws IOException {
	this.debug("Got player names: " + msg);
	this.playerNames = msg.getNames();
	this.playerObjectives = msg.getPlayerObjectives();
    }

    @Override
    public void handleMessage(MessageGameEnd msg) throws IOException {
	this.debug("Game ended. The winners are " + msg.getWinners());
	stop();
    }

    @Override
    public void handleMessage(MessageYourTurn msg) throws IOException {
	this.debug("Got your turn message! Bug!");
    }

    @Override
    public void handleMessage(MessageKickPlayer msg) throws IOException {
	this.debug("Player " + msg.playerId + " was kicked.");
	this.board.removePlayer(msg.playerId);
    }

    @Override
    public void handleMessage(MessageMove msg) throws IOException {
	this.debug("Move " + msg);
	// The move is applied in this order: tile insertion, then the player's move, then every
	// collection event, with each event's key and objective set passed to the board.
	this.board.insertTile(msg.getTileMove());
	this.board.movePlayer(msg.getPlayer(), msg.getPlayerMove());
	for (Map.Entry<Integer, Set<Integer>> entry : msg.getCollectionEvents().entrySet()) {
	    this.board.collectObjectives(entry.getKey(), entry.getValue());
	}
    }

    @Override
    public void fail() {
	stop();
    }

    private void stop() {
	this.isRunning = false;
    }
}
