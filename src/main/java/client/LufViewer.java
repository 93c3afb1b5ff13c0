package client;

import core.LufBoard;

import display.Stage;
import display.Vector3D;

import java.awt.Point;
import java.util.Map;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

import sprites.BoardTile;
import sprites.GraphicsManager;
import sprites.Token;

/**
 * The spectator's window: draws the spectator's board as it stands, on an isometric stage built
 * anew each frame, so it follows the game as the moves arrive.
 */
public class LufViewer extends BasicGame {

    /**
     * Width and height of the square window, in pixels.
     */
    private static final int SIZE = 800;
    /* distance between two cells, as between two tiles on the tile sheet */
    private static final int CELL_WIDTH = BoardTile.WIDTH + BoardTile.GAP;
    private static final int CELL_HEIGHT = BoardTile.HEIGHT + BoardTile.GAP;
    /* where tokens stand: the middle of the tile's front edge, which draws them after their tile */
    private static final Vector3D TOKEN_PLACE = new Vector3D(BoardTile.WIDTH / 2f, BoardTile.HEIGHT, 0);

    private final LufSpectator spectator;

    public LufViewer(int port) {
	super("Labyrinth spectator");
	this.spectator = new LufSpectator(port);
    }

    /**
     * Takes the port of the server to watch.
     */
    public static void main(String[] args) throws SlickException {
	// The only argument is the server's port; without one, or with a non-number, startup throws.
	AppGameContainer container = new AppGameContainer(new LufViewer(Integer.parseInt(args[0])), SIZE, SIZE, false);
	// Slick renders even while the window is unfocused, so the board keeps following the game in
	// the background.
	container.setAlwaysRender(true);
	// A spectator takes no gamepad input.
	Input.disableControllers();
	container.start();
    }

    @Override
    public void init(GameContainer container) throws SlickException {
	GraphicsManager.init();
	spectator.start();
    }

    @Override
    public void update(GameContainer container, int delta) {
    }

    @Override
    public void render(GameContainer container, Graphics gr) {
	// Read once, so the whole frame draws one board even if the spectator replaces it meanwhile;
	// until there is a board, the window stays blank.
	LufBoard board = spectator.board;
	if (board == null) {
	    return;
	}
	int n = board.getSize();
	Stage stage = Stage.createIso();
	BoardTile[][] cells = new BoardTile[n][n];
	for (int x = 0; x < n; x++) {
	    for (int y = 0; y < n; y++) {
		// Each name holds its cell: a parent keeps only the first child of a given name, so
		// repeated names would lose tiles.
		cells[x][y] = new BoardTile("tile " + x + " " + y, board.getTile(x, y), x % 2 != 0 || y % 2 != 0);
		cells[x][y].move(x * CELL_WIDTH, y * CELL_HEIGHT);
		// A child is drawn at its parent's position plus the registration, so tokens added to a
		// cell stand on that point.
		cells[x][y].setRegistration(TOKEN_PLACE);
		stage.addChild(cells[x][y]);
	    }
	}
	// Names are null until the player list arrives; until then, player tokens are not drawn.
	String[] names = spectator.playerNames;
	if (names != null) {
	    for (Map.Entry<Integer, Point> player : board.getPlayers().entrySet()) {
		Point at = player.getValue();
		// Ids index the names array, since player ids count from 0 in list order. The id in each
		// token's name keeps two players on one cell apart.
		cells[at.x][at.y].addChild(Token.createPlayerToken("player " + player.getKey(), names[player.getKey()]));
	    }
	}
	for (Map.Entry<Integer, Point> objective : board.getObjectives().entrySet()) {
	    Point at = objective.getValue();
	    // An objective on the spare has no cell, and (-1, -1) would fall outside the array.
	    if (!at.equals(LufBoard.SPARE)) {
		cells[at.x][at.y].addChild(Token.createObjective("objective " + objective.getKey()));
	    }
	}
	// The board scaled to fit the window, in the middle of it.
	float scale = Math.min(SIZE / (float) (n * CELL_WIDTH), SIZE / (float) (n * CELL_HEIGHT));
	stage.setScale(scale);
	// The stage position is in window pixels, not scaled. With a board 1000 by 500 pixels, the
	// scale is 0.8, giving 800 by 400, so it is moved by (0, 200).
	stage.move((SIZE - n * CELL_WIDTH * scale) / 2, (SIZE - n * CELL_HEIGHT * scale) / 2);
	stage.renderStage(gr);
    }
}
