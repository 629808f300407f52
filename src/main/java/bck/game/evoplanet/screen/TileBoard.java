/*
 * Builds a sphere of triangular cells from an icosahedron, stores each cell's tile state as a
 * level and a value, and draws it as two meshes: the cell surface and a layer of icon quads above
 * occupied cells. The constructor builds the geometry. loadAtlas must come next, because it fills
 * the texture coordinates that every later redraw reads. Touch handlers turn player input into
 * placements, special pieces or erases, and queue groups of TileEffect in effectQueue. render
 * advances those effects each frame, patching colours and texture coordinates straight into
 * vertexData at each cell's vertexOffset, and reports to the listener once the queue drains.
 */
package bck.game.evoplanet.screen;

import app.core.GameServices;
import app.core.Resolution;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class TileBoard {

	/**
	 * Positive levels 1 to 3 select a tile type through level - 1. Level 0 marks an empty cell.
	 */
	private final int tileTypes = 3;
	/**
	 * A cell's value, from 0 to 4, selects one of these tip icons. LevelUp never raises a value
	 * past 4.
	 */
	private final int tipCount = 5;
	public float[][] baseU = new float[tileTypes][2];
	public float[][] baseV = new float[tileTypes][2];
	/**
	 * Start and end texture coordinates of each tip icon, indexed by tile type and then by value.
	 */
	private float[][][] tipU = new float[tileTypes][tipCount][2];
	private float[][][] tipV = new float[tileTypes][tipCount][2];
	private float scale = 1;
	private float scrollY;
	private a_2 camera;
	private u texture;
	private TextureAtlas atlas;
	private z spriteBatch;
	private int[] pendingPiece;
	/**
	 * Each entry is its own Array of TileEffect. render works on the entry at the front and leaves
	 * later entries waiting.
	 */
	private Array effectQueue = new Array();
	/**
	 * Set by updateIdleState. onTouch ignores all input while this is false.
	 */
	boolean idle = false;
	/**
	 * While the finger is down, render holds back the end-of-turn listener call, even after the
	 * queue empties.
	 */
	private boolean touchDown = false;
	private GameListener listener;
	private ShaderProgram shader;
	private Mesh mesh;
	private Mesh overlayMesh;
	private float[] vertexData;
	private ArrayList vertices;
	private ArrayList cells;
	private int subdivisions = 0;
	private int cornerCount = 0;

	private Triangle selected = null;
	/**
	 * Non-null only between a finished PickUp and the drain of the queue. It decides between
	 * returnToHand and onTilePlaced.
	 */
	private Triangle pendingCell = null;

	public TileBoard(GameListener listener) {
		this.listener = listener;

		spriteBatch = new z();
		shader = createShader();

		// Each vertex takes six floats: three for position, one for the packed colour and two for
		// texture coordinates. A cell's three corners therefore span 18 floats, and the effect
		// code writes into them at offsets 3/9/15 (colour) and 4-5/10-11/16-17 (texture).
		mesh = new Mesh(true, 10000, 0, new VertexAttribute(Usage.Position, 3, "a_position"), new VertexAttribute(Usage.ColorPacked, 4, "a_color"), new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));

		overlayMesh = new Mesh(true, 10000, 0, new VertexAttribute(Usage.Position, 3, "a_position"), new VertexAttribute(Usage.ColorPacked, 4, "a_color"), new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));

		// With 0 subdivisions the sphere yields 60 corner entries, which createCells groups into
		// 20 cells.
		vertices = createIcosphere(subdivisions);
		vertices = createCells(vertices);

		// calculate vertices

		fillVertexData(vertices);
		mesh.a(vertexData);
	}

	public void loadAtlas(float scrollY, u texture, TextureAtlas atlas){
		this.scrollY=scrollY;
		this.texture=texture;
		this.atlas = atlas;
		
		AtlasRegion white = this.atlas.a("white");
		Triangle.startU = white.l();
		Triangle.endU = white.n();
		Triangle.startV = white.m();
		Triangle.endV = white.o();

		for (int i = 0; i < tileTypes; i++) {
			// For example, i = 0 and j = 4 load the base region "tile/180/t1" and the tip region
			// "tile/tip/t14".
			AtlasRegion r = this.atlas.a("tile/180/t" + (i + 1));
			baseU[i][0] = r.l();
			baseU[i][1] = r.n();
			baseV[i][0] = r.m();
			baseV[i][1] = r.o();
			for (int j = 0; j < tipCount; j++) {
				r = this.atlas.a("tile/tip/t" + (i + 1) + j);
				tipU[i][j][0] = r.l();
				tipU[i][j][1] = r.n();
				tipV[i][j][0] = r.m();
				tipV[i][j][1] = r.o();
			}
		}

		// Every cell starts with the "white" region, which is how an empty cell looks. Erase later
		// compares us[0] against startU to tell the two apart.
		for (Triangle t : (ArrayList<Triangle>) cells) {
			t.setUvRect(Triangle.startU, Triangle.startV, Triangle.endU, Triangle.endV);
		}
				
		// rotate the board into its initial orientation
		for (Vector3 a : (ArrayList<Vector3>) vertices) {
			a.a(Vector3.e, 0.0f);
			a.a(Vector3.d, 22.0f);
		}
				
		// Centers get the same two calls as the corners, so overlay quads stay over their cells.
		for (Triangle t : (ArrayList<Triangle>) cells) {
			t.center.a(Vector3.e, 0.0f);
			t.center.a(Vector3.d, 22.0f);
		}

		
		fillVertexData(vertices);
		mesh.a(vertexData);

		// The overlay reads tipU and tipV, so it can only be built after those arrays are filled
		// above.
		overlayMesh.a(buildOverlayVertices());
	}

	public void render(a_2 camera, float delta) {
		this.camera = camera;
		if (effectQueue.b != 0) {
			Array group = (Array) effectQueue.a(0);
			for (int i = group.b - 1; i >= 0; i--) {
				TileEffect effect = (TileEffect) group.a(i);
				// For example, a duration of 0.4 and a timeLeft of 0.1 give a progress of 0.75.
				effect.timeLeft -= delta;
				// progress rises from 0 to 1 over the effect's lifetime and is clamped at 1 once
				// timeLeft drops below zero.
				effect.progress = Math.min(1, 1 - effect.timeLeft / effect.duration);
				Triangle t = effect.tile;
				if (effect.type == EffectType.FadeIn) {
					// FadeIn ramps the shade from half of t.brightness at progress 0 up to the
					// full value at progress 1.
					float f = t.brightness * (0.5f + 0.5f * effect.progress);
					float color = Color.b(f, f, f, 1.0f);
					vertexData[t.vertexOffset + 3] = color;
					vertexData[t.vertexOffset + 9] = color;
					vertexData[t.vertexOffset + 15] = color;
				}
				else if (effect.type == EffectType.FadeOut) {
					Vector3 normal = t.vertices[0].a().b(t.vertices[1].a()).b(t.vertices[2].a()).d();
					// This shade is the dot product with (-2, 3, 5), scaled by 0.1 and floored at
					// 0. A dot of 5 gives a brightness of 0.5, so f = min(1, 0.2 + 0.6) = 0.8.
					float dot = normal.a * -2 + normal.b * 3 + normal.c * 5;
					float brightness = Math.max(0, dot * 0.1f);
					float f = Math.min(1, 0.2f + brightness * 1.2f);

					float color = Color.b(f, f, f, 1.0f);
					vertexData[t.vertexOffset + 3] = color;
					vertexData[t.vertexOffset + 9] = color;
					vertexData[t.vertexOffset + 15] = color;

					// Once the fade ends, the cell becomes empty and gets the white texture back,
					// so it can take a new tile.
					if (effect.timeLeft <= 0) {
						t.level = 0;
						t.value = 0;

						t.setUvRect(Triangle.startU, Triangle.startV, Triangle.endU, Triangle.endV);
						vertexData[t.vertexOffset + 4] = t.us[0];
						vertexData[t.vertexOffset + 5] = t.vs[0];
						vertexData[t.vertexOffset + 10] = t.us[1];
						vertexData[t.vertexOffset + 11] = t.vs[1];
						vertexData[t.vertexOffset + 16] = t.us[2];
						vertexData[t.vertexOffset + 17] = t.vs[2];
					}
				}
				else if (effect.type == EffectType.PickUp) {
					Vector3 normal = t.vertices[0].a().b(t.vertices[1].a()).b(t.vertices[2].a()).d();
					float dot = normal.a * -2 + normal.b * 3 + normal.c * 5;
					float brightness = Math.max(0, dot * 0.1f);

					if (effect.timeLeft > 0) {

						float f = Math.min(1, 0.3f + brightness * 1.05f);
						// flash swings between 1 and 0 twice over the effect. This gives two flashes.
						float flash = 1 - (float) Math.abs(Math.sin(effect.progress * 4 * Math.PI));
						float color = Color.b(f * flash, f * flash, f * (1 - flash), 1.0f);
						vertexData[t.vertexOffset + 3] = color;
						vertexData[t.vertexOffset + 9] = color;
						vertexData[t.vertexOffset + 15] = color;
					}
					else {
						float f = Math.min(1, 0.2f + brightness * 1.2f);
						// The lifted tile's level and value are kept in pendingCell. When the
						// queue empties, they are handed to listener.returnToHand instead of
						// onTilePlaced.
						pendingCell = new Triangle();
						pendingCell.level = t.level;
						pendingCell.value = t.value;
						t.level = 0;
						t.value = 0;
						float color = Color.b(f, f, f, 1.0f);
						vertexData[t.vertexOffset + 3] = color;
						vertexData[t.vertexOffset + 9] = color;
						vertexData[t.vertexOffset + 15] = color;
					}
				}
				else if (effect.type == EffectType.Gold) {
					Vector3 normal = t.vertices[0].a().b(t.vertices[1].a()).b(t.vertices[2].a()).d();
					float dot = normal.a * -2 + normal.b * 3 + normal.c * 5;
					float brightness = Math.max(0, dot * 0.1f);

					if (effect.timeLeft > 0) {

						float f = Math.min(1, 0.3f + brightness * 1.05f);
						float flash = 1 - (float) Math.abs(Math.sin(effect.progress * 4 * Math.PI));
						float color = Color.b(f * (1 - flash), f * (1 - flash), f * flash, 1.0f);
						vertexData[t.vertexOffset + 3] = color;
						vertexData[t.vertexOffset + 9] = color;
						vertexData[t.vertexOffset + 15] = color;
					}
					else {
						// Coins appear at the cell's center, shifted into screen space by half the
						// base resolution plus scrollY.
						listener.addCoins(15, Resolution.baseWidth * .5f + t.center.a, scrollY + Resolution.baseHeight * .5f + t.center.b, 80);

						float f = Math.min(1, 0.2f + brightness * 1.2f);

						float color = Color.b(f, f, f, 1.0f);
						vertexData[t.vertexOffset + 3] = color;
						vertexData[t.vertexOffset + 9] = color;
						vertexData[t.vertexOffset + 15] = color;
					}
				}
				else if (effect.type == EffectType.LevelUp) {
					// soundPending makes the sound play on the first frame of the effect only, not
					// once per frame.
					if (effect.soundPending) {
						GameServices.playSound("sound/levelup.mp3");
						effect.soundPending = false;
					}

					// The value changes at the halfway point. At that moment the overlay width,
					// abs(1 - 2 * progress), is 0, so the icon swap is hidden.
					if (!effect.midpointApplied && effect.progress >= 0.5f) {
						effect.midpointApplied = true;
						t.value = Math.min(4, t.value + 1);

						if (t.value == 4) listener.onSpecialUsed(1, 1);

						// The coin reward is the square of the new value. Reaching value 3, for
						// example, pays 9 coins.
						listener.addCoins(t.value * t.value, Resolution.baseWidth * .5f + t.center.a, scrollY + Resolution.baseHeight * .5f + t.center.b, 80);
					}
				}
				else if (effect.type == EffectType.Bomb) {
					if (effect.soundPending) {
						GameServices.playSound("sound/bomb.mp3", 0.8f);
						effect.soundPending = false;
					}

					Vector3 normal = t.vertices[0].a().b(t.vertices[1].a()).b(t.vertices[2].a()).d();
					float dot = normal.a * -2 + normal.b * 3 + normal.c * 5;
					float brightness = Math.max(0, dot * 0.1f);
					float f = Math.min(1, 0.2f + brightness * 1.2f);
					if (effect.timeLeft > 0) {
						float flash = 1 - (float) Math.abs(Math.sin(effect.progress * 4 * Math.PI));
						// At progress 0.125 the flash is 0, so the colour is (f, 0, 0), a pure red
						// tint. At 0.25 it is back to (f, f, f).
						float color = Color.b(f, f * flash, flash * f, 1.0f);
						vertexData[t.vertexOffset + 3] = color;
						vertexData[t.vertexOffset + 9] = color;
						vertexData[t.vertexOffset + 15] = color;
					}
					else {
						// The bombed cells had negated levels, so they cannot match again. They
						// are cleared only when the effect ends.
						t.level = 0;
						t.value = 0;

						float color = Color.b(f, f, f, 1.0f);
						vertexData[t.vertexOffset + 3] = color;
						vertexData[t.vertexOffset + 9] = color;
						vertexData[t.vertexOffset + 15] = color;
					}
				}
				else if (effect.type == EffectType.Erase) {
					// At the midpoint a value of 0 empties the cell. Any other value just drops by
					// one, so an Erase on value 2 leaves value 1.
					if (!effect.midpointApplied && effect.progress >= 0.5f) {
						effect.midpointApplied = true;
						if (t.value == 0) {
							t.level = 0;
						}
						else {
							t.value = Math.max(0, t.value - 1);
						}
					}
					Vector3 normal = t.vertices[0].a().b(t.vertices[1].a()).b(t.vertices[2].a()).d();
					if (effect.timeLeft > 0) {

						float dot = normal.a * -2 + normal.b * 3 + normal.c * 5;
						float brightness = Math.min(1, 0.6f + 0.4f * Math.max(0, dot * 0.1f));
						float flash = (float) (1 - Math.abs(Math.sin(effect.progress * 4 * Math.PI)));
						float f = brightness * ((0.35f + 0.65f * flash));

						float color = Color.b(f, brightness, brightness, 1.0f);
						vertexData[t.vertexOffset + 3] = color;
						vertexData[t.vertexOffset + 9] = color;
						vertexData[t.vertexOffset + 15] = color;
					}
					else {
						// Only positive levels get their base texture back. A cell emptied at the
						// midpoint keeps the white texture.
						if (t.level > 0) {
							int typeIndex = t.level - 1;
							t.setUvRect(baseU[typeIndex][0], baseV[typeIndex][0], baseU[typeIndex][1], baseV[typeIndex][1]);
							vertexData[t.vertexOffset + 4] = t.us[0];
							vertexData[t.vertexOffset + 5] = t.vs[0];
							vertexData[t.vertexOffset + 10] = t.us[1];
							vertexData[t.vertexOffset + 11] = t.vs[1];
							vertexData[t.vertexOffset + 16] = t.us[2];
							vertexData[t.vertexOffset + 17] = t.vs[2];

						}

						float dot = normal.a * -2 + normal.b * 3 + normal.c * 5;
						float brightness = Math.max(0, dot * 0.1f);
						float f;

						// Cells that still show the white region get the dim empty-cell shade.
						// Tiled cells get the brighter formula.
						if (t.us[0] == Triangle.startU) {
							f = Math.min(1, 0.2f + brightness * 1.2f);
						}
						else {
							f = Math.min(1, 0.5f + brightness * 1.0f);
						}
						float color = Color.b(f, f, f, 1.0f);
						vertexData[t.vertexOffset + 3] = color;
						vertexData[t.vertexOffset + 9] = color;
						vertexData[t.vertexOffset + 15] = color;
					}

				}

				// Each effect adds its score once, in the frame where its time runs out.
				if (effect.timeLeft <= 0) {
					listener.addScore(effect.score);
					group.b(i);
				}
			}

			// When the current group holds no effects, the turn ends. With no finger down, the
			// listener hears either that a tile was placed or that a lifted tile goes back to the
			// hand.
			if (group.b == 0) {
				effectQueue.b(0);
				if (effectQueue.b == 0 && !touchDown) {
					if (pendingCell == null)
						listener.onTilePlaced();
					else {
						listener.returnToHand(pendingCell.level, pendingCell.value);
						pendingCell = null;
					}
				}
			}
			// Both meshes are rebuilt on every frame in which effects run, because the colours and
			// icon sizes change continuously.
			overlayMesh.a(buildOverlayVertices());
			mesh.a(vertexData);
		}
		spriteBatch.a();
		spriteBatch.a(camera.d);
		spriteBatch.h();

		Gdx.h.glDepthMask(true);
		texture.g();
		shader.d();
		Matrix4 matrix = camera.d.a();
		// scrollY goes into the matrix passed as u_projTrans, which shifts the whole board
		// vertically.
		matrix.b(0, scrollY, 0);
		shader.a("u_projTrans", matrix);
		shader.a("u_texture", 0);

		mesh.a(shader, GL20.GL_TRIANGLES);
		
		
		// The line width scales with screen height and shrinks with subdivision. On a screen twice
		// baseHeight it is 24 at 0 subdivisions and 12 at 1.
		Gdx.g.glLineWidth(12f * Gdx.b.getHeight() / Resolution.baseHeight / (subdivisions + 1));
		Gdx.g.glFlush();
		Gdx.g.glEnable(GL20.GL_BLEND);

		texture.g();

		
		// The overlay is drawn after the cell mesh with blending enabled, so the icons sit on top
		// of the cells.
		overlayMesh.a(shader, GL20.GL_TRIANGLES);

		shader.e();

		spriteBatch.b();

	}

	/**
	 * Releases the GPU-side objects and empties the shared lists. Calling any other method
	 * afterwards finds no cells and no vertexData.
	 */
	public void dispose() {
		spriteBatch.dispose();
		mesh.dispose();
		overlayMesh.dispose();
		shader.dispose();
		
		vertices.clear();
		cells.clear();
		vertexData=null;
		
		System.gc();
	}

	public ShaderProgram createShader() {
		ShaderProgram.a = false;
		// Loads the vertex and fragment shaders from internal files. render binds u_projTrans and
		// u_texture to this program.
		return new ShaderProgram(Gdx.e.internal("shader/map.vsh"), Gdx.e.internal("shader/map.fsh"));
	}

	private float[] fillVertexData(ArrayList list) {
		// Each cell writes 18 floats at vIndex. The effect code reads this offset back as
		// vertexOffset.
		int k = cornerCount * 9;
		// The array is replaced only when its length differs from cornerCount * 9, so repeated
		// refreshes keep writing into the same array.
		if (vertexData == null || vertexData.length != k) vertexData = new float[k];

		int vIndex = 0;
		// Cells are written in list order, so the i-th cell always occupies floats 18 * i to 18 *
		// i + 17.
		for (Triangle t : (ArrayList<Triangle>) cells) {
			t.writeVertices(vertexData, vIndex);
			vIndex += 6 * 3;
		}

		return vertexData;
	}

	/**
	 * Turns a flat corner list into Triangle cells and links each cell to its edge neighbours. The
	 * returned list holds the very Vector3 objects handed to the cells, in the same order.
	 */
	private ArrayList createCells(ArrayList list) {
		cornerCount = list.size();
		ArrayList vertexList = new ArrayList(cornerCount);
		cells = new ArrayList(20);
		int j = list.size();

		// Corners come in consecutive triples, one triple per face. This depends on
		// subdivideTriangle adding exactly three entries per leaf face.
		for (int i = 0; i < j; i += 3) {
			Vector3 a = (Vector3) list.get(i);
			Vector3 b = (Vector3) list.get(i + 1);
			Vector3 c = (Vector3) list.get(i + 2);
			// The center is the plain average of the three corners.
			Vector3 center = new Vector3((a.a + b.a + c.a) * 0.33333333f, (a.b + b.b + c.b) * 0.33333333f, (a.c + b.c + c.c) * 0.33333333f);
			Vector3[] vertices = new Vector3[] { a, b, c };
			final Vector3 centerDir = center.a().d();
			final Vector3 start = vertices[0];
			final Vector3 startDir = start.a().c(center).d();
			// The three corners are ordered by an AngleComparator built from the first corner, the
			// center and two direction vectors, before the cell takes them.
			Arrays.sort(vertices, new AngleComparator(this, start, center, startDir, centerDir));
			Triangle t = new Triangle();
			t.setVertices(vertices);
			cells.add(t);

			vertexList.add(a);
			vertexList.add(b);
			vertexList.add(c);
		}

		// cache neighborhood information
		for (int i = 0; i < cells.size(); i++) {
			Triangle t1 = (Triangle) cells.get(i);
			for (int j2 = 0; j2 < i; j2++) {
				Triangle t2 = (Triangle) cells.get(j2);
				int common = 0;
				for (int k1 = 0; k1 < 3; k1++)
					for (int k2 = 0; k2 < 3; k2++)
						if (t1.vertices[k1].b(t2.vertices[k2], 0.01f)) {
							common++;
						}

				// On the closed sphere every cell has exactly three such neighbours. Later code
				// walks neighbors without null checks and relies on this.
				if (common == 2) {
					// Each neighbour goes into the first empty slot of each cell's three-slot
					// array.
					for (int k = 0; k < 3; k++)
						if (t1.neighbors[k] == null) {
							t1.neighbors[k] = t2;
							break;
						}

					for (int k = 0; k < 3; k++)
						if (t2.neighbors[k] == null) {
							t2.neighbors[k] = t1;
							break;
						}
				}
			}
		}
		return vertexList;
	}

	/**
	 * Each of the 20 faces yields 3 * 4^level corner entries: 60 in total at level 0, or 240 (80
	 * cells) at level 1.
	 */
	private ArrayList createIcosphere(int level) {
		subdivisions = level;
		ArrayList vertexList = new ArrayList();
		Vector3 corners[] = new Vector3[] { new Vector3(-0.5257311F, 0.0F, 0.8506508F), new Vector3(0.5257311F, 0.0F, 0.8506508F), new Vector3(-0.5257311F, 0.0F, -0.8506508F), new Vector3(0.5257311F, 0.0F, -0.8506508F), new Vector3(0.0F, 0.8506508F, 0.5257311F), new Vector3(0.0F, 0.8506508F, -0.5257311F), new Vector3(0.0F, -0.8506508F, 0.5257311F), new Vector3(0.0F, -0.8506508F, -0.5257311F), new Vector3(0.8506508F, 0.5257311F, 0.0F), new Vector3(-0.8506508F, 0.5257311F, 0.0F),
				new Vector3(0.8506508F, -0.5257311F, 0.0F), new Vector3(-0.8506508F, -0.5257311F, 0.0F) };
		int faces[][] = new int[][] { new int[] { 0, 4, 1 }, new int[] { 0, 9, 4 }, new int[] { 9, 5, 4 }, new int[] { 4, 5, 8 }, new int[] { 4, 8, 1 }, new int[] { 8, 10, 1 }, new int[] { 8, 3, 10 }, new int[] { 5, 3, 8 }, new int[] { 5, 2, 3 }, new int[] { 2, 7, 3 },
				new int[] { 7, 10, 3 }, new int[] { 7, 6, 10 }, new int[] { 7, 11, 6 }, new int[] { 11, 0, 6 }, new int[] { 0, 1, 6 }, new int[] { 6, 1, 10 }, new int[] { 9, 0, 11 }, new int[] { 9, 11, 2 }, new int[] { 9, 2, 5 }, new int[] { 7, 2, 11 } };
		for (int i = 0; i < 20; i++)
			subdivideTriangle(corners[faces[i][0]], corners[faces[i][1]], corners[faces[i][2]], vertexList, level);

		for (Vector3 a : (ArrayList<Vector3>) vertexList)
			a.a(385f);
		return vertexList;
	}

	/**
	 * Each level splits a face into four using its three edge midpoints: three corner triangles
	 * and one middle triangle. Only level 0 adds corners to the list.
	 */
	private void subdivideTriangle(Vector3 a, Vector3 b, Vector3 c, ArrayList vertexList, int level) {
		if (level == 0) {
			vertexList.add(a.a().d());
			vertexList.add(b.a().d());
			vertexList.add(c.a().d());
		}
		else {
			Vector3 ab = midpoint(a, b).d();
			Vector3 bc = midpoint(b, c).d();
			Vector3 ca = midpoint(c, a).d();
			subdivideTriangle(a, ab, ca, vertexList, level - 1);
			subdivideTriangle(b, bc, ab, vertexList, level - 1);
			subdivideTriangle(c, ca, bc, vertexList, level - 1);
			subdivideTriangle(ab, bc, ca, vertexList, level - 1);
		}
	}

	private Vector3 midpoint(Vector3 v1, Vector3 v2) {
		return v1.a().d().b(v2.a().d());
	}

	// builds one textured quad (two triangles) above every occupied cell
	private float[] buildOverlayVertices() {
		// Negative levels count as occupied here, so cells that are fading out or being bombed
		// keep their icon until they reach 0.
		ArrayList list = new ArrayList();
		for (Triangle t : (ArrayList<Triangle>) cells) {
			if (t.level == 0) continue;
			list.add(t);
		}

		Triangle[] cellList = new Triangle[list.size()];
		list.toArray(cellList);

		// Cells are put in DepthComparator order before their quads are written.
		Arrays.sort(cellList, new DepthComparator(this));

		Array group = null;
		// Only effects in the group at the front of the queue change an icon's size. Cells in
		// later groups draw at full size.
		if (effectQueue.b != 0) group = (Array) effectQueue.a(0);

		float baseSize = subdivisions == 0 ? 40 : 20;
		float depth = 50;
		// Each cell gets two triangles of six floats per vertex: 6 * 6 = 36 floats, written as 4 *
		// 9.
		float overlayData[] = new float[cellList.length * 4 * 9];
		int vIndex = 0;

		for (Triangle t : cellList) {
			TileEffect effect = null;
			if (group != null)
				for (TileEffect e : (Iterable<TileEffect>) group)
					if (e.tile == t) {
						effect = e;
						break;
					}
			// Math.abs keeps negated levels pointing at their original tile type.
			int typeIndex = Math.abs(t.level) - 1;
			float us = tipU[typeIndex][t.value][0];
			float vs = tipV[typeIndex][t.value][0];
			float ue = tipU[typeIndex][t.value][1];
			float ve = tipV[typeIndex][t.value][1];
			Vector3 center = t.center;
			float color = Triangle.WHITE;
			// The icon grows with the cell's z. At base size 40, a z of 200 gives 16 + 40 = 56,
			// while a z of 1500 would give 160 and is capped at 120.
			float h = Math.min(baseSize * 3, Math.max(0, center.c * 0.08f) + baseSize);
			float w = h;
			if (effect != null) {
				if (effect.type == EffectType.FadeIn) {
					h *= effect.progress;
					w = h;
				}
				else if (effect.type == EffectType.FadeOut) {
					h *= Math.max(0, 1 - effect.progress);
					w = h;
				}
				else if (effect.type == EffectType.PickUp) {
					// The icon stays at full size until progress reaches 2/3, then shrinks to 0 by
					// the end.
					h *= Math.max(0, 3 - (Math.max(2, effect.progress * 3)));
					w = h;
				}
				else if (effect.type == EffectType.LevelUp) {
					// The width narrows to 0 at the midpoint and widens again, giving a flip. A
					// progress of 0.25 yields half width.
					w *= Math.abs(1 - effect.progress * 2);
				}
				else if (effect.type == EffectType.Erase) {
					w *= Math.abs(1 - effect.progress * 2);
				}
			}

			// The quad is split into (-w,-h),(+w,-h),(+w,+h) and (-w,+h),(-w,-h),(+w,+h). The
			// lower edge takes ve and the upper edge takes vs.
			overlayData[vIndex++] = center.a - w;
			overlayData[vIndex++] = center.b - h;
			overlayData[vIndex++] = center.c + depth;
			overlayData[vIndex++] = color;
			overlayData[vIndex++] = us;
			overlayData[vIndex++] = ve;

			overlayData[vIndex++] = center.a + w;
			overlayData[vIndex++] = center.b - h;
			overlayData[vIndex++] = center.c + depth;
			overlayData[vIndex++] = color;
			overlayData[vIndex++] = ue;
			overlayData[vIndex++] = ve;

			overlayData[vIndex++] = center.a + w;
			overlayData[vIndex++] = center.b + h;
			overlayData[vIndex++] = center.c + depth;
			overlayData[vIndex++] = color;
			overlayData[vIndex++] = ue;
			overlayData[vIndex++] = vs;

			overlayData[vIndex++] = center.a - w;
			overlayData[vIndex++] = center.b + h;
			overlayData[vIndex++] = center.c + depth;
			overlayData[vIndex++] = color;
			overlayData[vIndex++] = us;
			overlayData[vIndex++] = vs;

			overlayData[vIndex++] = center.a - w;
			overlayData[vIndex++] = center.b - h;
			overlayData[vIndex++] = center.c + depth;
			overlayData[vIndex++] = color;
			overlayData[vIndex++] = us;
			overlayData[vIndex++] = ve;

			overlayData[vIndex++] = w + center.a;
			overlayData[vIndex++] = h + center.b;
			overlayData[vIndex++] = center.c + depth;
			overlayData[vIndex++] = color;
			overlayData[vIndex++] = ue;
			overlayData[vIndex++] = vs;
		}
		return overlayData;
	}

	/**
	 * Uses the camera stored by the last render, so render must run before any touch is handled.
	 */
	public void selectAt(float x, float y) {
		Ray ray = camera.a(x, y);
		if (selected != null) overlayMesh.a(buildOverlayVertices());
		Vector3 intersection = new Vector3();
		float zPos = -100;
		Triangle foundCell = null;
		for (Triangle t : (ArrayList<Triangle>) cells) {
			if (t.intersects(ray, intersection)) {
				// The nearest hit is the one with the largest z. Hits at z -30 and 20 pick the
				// cell at 20. Hits at or below -100 are never chosen.
				if (intersection.c > zPos) {
					foundCell = t;
					zPos = intersection.c;
				}
			}
		}

		selected = foundCell;
	}

	public void updateIdleState(int dx, int dy) {
		// The dx and dy arguments play no part: idle only reflects whether effects are queued.
		idle = effectQueue.b == 0;

	}

	/**
	 * Same picking as selectAt, but it changes no selection and returns null for both misses and
	 * empty cells.
	 */
	public Triangle cellAt(int x, int y) {
		// y is shifted by half of scrollY. With scrollY 200, a touch at y 100 is picked at 200.
		int j = (int) (y + scrollY * 0.5f);
		Ray ray = camera.a(x, j);
		Vector3 intersection = new Vector3();
		float zPos = -100;
		Triangle foundCell = null;
		for (Triangle t : (ArrayList<Triangle>) cells) {
			if (t.intersects(ray, intersection)) {
				if (intersection.c > zPos) {
					foundCell = t;
					zPos = intersection.c;
				}
			}
		}
		if (foundCell == null || foundCell.level == 0) return null;
		return foundCell;
	}

	public void onTouch(int x, int y, boolean isDown, boolean isCancel) {
		int j = (int) (y + scrollY * 0.5f);
		// Input is accepted only when idle and no effect is queued, so a touch never interrupts an
		// animation.
		if (idle && effectQueue.b == 0) {
			touchDown = isDown;
			if (isDown) {
				selectAt(x, j);
				if (selected != null) {
					// A touch-down queues an Erase on the touched cell. This happens whether or
					// not the cell is occupied.
					int tempLevel = selected.level;
					int tempValue = selected.value;
					selected.setUvRect(Triangle.startU, Triangle.startV, Triangle.endU, Triangle.endV);
					Array group = new Array();
					group.a(new TileEffect(EffectType.Erase, selected, 0.4f, 0));
					effectQueue.a((Object) group);

					fillVertexData(vertices);
					mesh.a(vertexData);

					// simulate future result for tile score
					if (selected.value != 0) {
						group = new Array();
						group.a(new TileEffect(EffectType.Delay, null, 0.25f, 0));
						effectQueue.a((Object) group);
						// resolveMatches is tried with the value one lower, queuing any merges
						// that erase would trigger. Level and value are then restored so the Erase
						// effect applies the real change at its midpoint.
						selected.value = Math.max(0, selected.value - 1);
						resolveMatches(selected);
						selected.level = tempLevel;
						selected.value = tempValue;
					}
				}
			}
			else if (!isCancel) { // on touch up
				selectAt(x, j);
				if (selected != null) {
					// setPendingPiece must have been called before a touch-up lands on a cell.
					// Level 9 marks a special piece, and the second entry selects bomb,
					// matchmaker, remove or gold.
					if (pendingPiece[0] == 9 && pendingPiece[1] == 0) {
						// bomb

						Array group = new Array();

						// Negating a level marks the cell as being cleared, which keeps it from
						// matching. A bombed empty cell stays at 0.
						selected.level = -selected.level;
						selected.setUvRect(Triangle.startU, Triangle.startV, Triangle.endU, Triangle.endV);
						group.a(new TileEffect(EffectType.Bomb, selected, 0.5f, (selected.value + 1) * 10));

						// The bomb covers the touched cell plus its three neighbours. Each pays
						// (value + 1) * 10, so value 2 scores 30.
						for (Triangle child : selected.neighbors) {
							child.level = -child.level;
							child.setUvRect(Triangle.startU, Triangle.startV, Triangle.endU, Triangle.endV);
							group.a(new TileEffect(EffectType.Bomb, child, 0.5f, (child.value + 1) * 10));
						}

						effectQueue.a((Object) group);
						listener.onPieceUsed();
					}
					else if (pendingPiece[0] == 9 && pendingPiece[1] == 2) {
						// tile remove

						if (selected.level != 0) {
							GameServices.playSound("sound/pickup.mp3");
							selected.setUvRect(Triangle.startU, Triangle.startV, Triangle.endU, Triangle.endV);

							Array group = new Array();
							// A PickUp is queued only on an occupied cell. Its end moves level and
							// value into pendingCell.
							group.a(new TileEffect(EffectType.PickUp, selected, 0.5f, (selected.value + 1) * 10));
							effectQueue.a((Object) group);
							listener.onPieceUsed();
						}
						else {
							GameServices.playSound("sound/disable.mp3");
						}
					}
					else if (pendingPiece[0] == 9 && pendingPiece[1] == 3) {
						// gold

						if (selected.level == 0) {
							GameServices.playSound("sound/mine.mp3");
							Array group = new Array();
							group.a(new TileEffect(EffectType.Gold, selected, 0.25f, 5));
							effectQueue.a((Object) group);
							listener.onPieceUsed();
						}
						else {
							GameServices.playSound("sound/disable.mp3");
						}
					}
					else if (selected.level == 0) {

						// matchmaker
						if (pendingPiece[0] == 9 && pendingPiece[1] == 1) {
							Array neighbors = new Array();
							for (Triangle n : selected.neighbors) {
								if (n.level != 0) neighbors.a(n);
							}

							Array matches = new Array();
							for (Triangle n : (Iterable<Triangle>) neighbors) {
								Array stack = new Array();
								HashSet<Triangle> neighborhood = new HashSet();

								// The empty cell temporarily copies each occupied neighbour, and a
								// flood from it measures the group that placing that tile would
								// form.
								selected.level = n.level;
								selected.value = n.value;
								stack.a(selected);

								while (stack.b != 0) {
									Triangle t = (Triangle) stack.a();
									for (Triangle child : t.neighbors) {
										if (child.level == t.level && child.value == t.value && !neighborhood.contains(child)) {
											neighborhood.add(child);
											stack.a(child);
										}
									}
								}
								// A neighbour counts as a match candidate when the flood reaches
								// at least 3 cells.
								if (neighborhood.size() >= 3) matches.a(n);
							}

							if (matches.b == 0) {
								if (neighbors.b == 0) {
									// pendingPiece is the caller's array, so these writes also
									// change the piece the caller sees.
									pendingPiece[0] = MathUtils.a(1, 3);
									pendingPiece[1] = MathUtils.a(0, 1);
								}
								else {
									Triangle n = (Triangle) neighbors.e();
									pendingPiece[0] = n.level;
									pendingPiece[1] = n.value;
								}
							}
							else {
								Triangle n = (Triangle) matches.e();
								pendingPiece[0] = n.level;
								pendingPiece[1] = n.value;

							}

						}

						GameServices.playSound("sound/place.mp3");
						selected.level = pendingPiece[0];
						selected.value = pendingPiece[1];
						if (!resolveMatches(selected)) {
							Array group = new Array();
							group.a(new TileEffect(EffectType.FadeIn, selected, 0.15f, 5));
							effectQueue.a((Object) group);
						}
						// resolveMatches raised the value once per cascade step. Restoring it lets
						// each queued LevelUp raise it again at its own midpoint.
						selected.value = pendingPiece[1];
						listener.onPieceUsed();
						final int typeIndex = Math.abs(selected.level) - 1;
						selected.setUvRect(baseU[typeIndex][0], baseV[typeIndex][0], baseU[typeIndex][1], baseV[typeIndex][1]);
						overlayMesh.a(buildOverlayVertices());
					}
					else {
						GameServices.playSound("sound/disable.mp3");
					}
				}
				// Texture changes made above reach the screen only through this rebuild of
				// vertexData.
				fillVertexData(vertices);
				mesh.a(vertexData);

			}
		}

	}

	/**
	 * Floods out from start over neighbours sharing its level and value. Each group of 3 or more
	 * cells merges into selected and the search repeats, so one placement can cascade. It returns
	 * whether any merge happened.
	 */
	private boolean resolveMatches(Triangle start) {
		Array frontier = new Array();
		HashSet<Triangle> neighborhood = new HashSet();
		boolean matchFound = false;
		do {

			neighborhood.clear();
			frontier.a(start);
			// start enters the set only by being reached back from a neighbour. A placed tile with
			// two matching neighbours yields a set of 3: the two neighbours plus start itself.
			while (frontier.b != 0) {
				Triangle t = (Triangle) frontier.a();
				// add all neighbours
				for (int i = 0; i < 3; i++) {
					Triangle child = t.neighbors[i];
					if (child.level == t.level && child.value == t.value) {
						if (!neighborhood.contains(child)) {
							neighborhood.add(child);
							frontier.a(child);
						}
					}
				}

			}
			if (neighborhood.size() >= 3) {
				Array group = new Array();
				for (Triangle t : neighborhood) {
					// Matched cells other than selected get negated levels and FadeOut effects.
					// selected stays in place and levels up instead.
					if (t != selected) {
						t.level = -t.level;
						group.a(new TileEffect(EffectType.FadeOut, t, 0.15f, (t.value + 1) * 10));
					}
				}
				// The LevelUp score uses the value before the increment below, so merging value-1
				// tiles scores 100.
				group.a(new TileEffect(EffectType.LevelUp, selected, 0.25f, selected.value * 100));
				effectQueue.a((Object) group);
				group = new Array();
				group.a(new TileEffect(EffectType.Delay, null, 0.25f, 0));
				effectQueue.a((Object) group);
				// Raising the value at once lets the next pass look for matches at the new value,
				// which drives the cascade.
				selected.value = Math.min(4, selected.value + 1);
				matchFound = true;
				listener.onTileMerged(neighborhood.size());
			}
		}
		while (neighborhood.size() >= 3);
		return matchFound;
	}

	/**
	 * The array is kept by reference, not copied, so the matchmaker's writes reach the caller.
	 */
	public void setPendingPiece(int[] pendingPiece) {
		this.pendingPiece = pendingPiece;
	}

	public boolean isAnimating() {
		return effectQueue.b > 0;
	}

	/**
	 * Panning works only when no effects are queued. It applies the same two calls used in
	 * loadAtlas, with x and y in place of 0 and 22, to both corners and centers.
	 */
	public void panBy(float x, float y) {
		if (effectQueue.b == 0) {
			for (Vector3 a : (ArrayList<Vector3>) vertices) {
				a.a(Vector3.e, x);
				a.a(Vector3.d, y);
			}

			for (Triangle t : (ArrayList<Triangle>) cells) {
				t.center.a(Vector3.e, x);
				t.center.a(Vector3.d, y);
			}

			fillVertexData(vertices);
			mesh.a(vertexData);
			overlayMesh.a(buildOverlayVertices());
		}
	}

	/**
	 * Negative levels, which mark cells still being cleared, are not counted as empty.
	 */
	public int countEmpty() {
		int count = 0;
		for (Triangle t : (ArrayList<Triangle>) cells) {
			if (t.level == 0) count++;
		}
		return count;
	}

	/**
	 * Returns the live list, so changes made by the caller affect the board directly.
	 */
	public ArrayList getCells() {
		return cells;
	}

	/**
	 * Queues one group that fades out every cell at exactly this level, scoring 0. Negated levels
	 * do not match a positive argument.
	 */
	public void fadeOutByType(int level) {
		Array group = new Array();
		for (Triangle t : (ArrayList<Triangle>) cells) {
			if (t.level == level) {
				group.a(new TileEffect(EffectType.FadeOut, t, 0.15f, 0));
			}
		}
		effectQueue.a((Object) group);
	}

	/**
	 * Every cell, empty or not, fades out over 0.6 seconds. The white texture is written
	 * immediately, so only the overlay icons shrink away.
	 */
	public void fadeOutAll() {
		Array group = new Array();
		for (Triangle t : (ArrayList<Triangle>) cells) {
			TileEffect effect = new TileEffect(EffectType.FadeOut, t, 0.6f, 0);
			t.setUvRect(Triangle.startU, Triangle.startV, Triangle.endU, Triangle.endV);
			group.a(effect);
		}
		effectQueue.a((Object) group);
		fillVertexData(vertices);
		mesh.a(vertexData);
	}
}
