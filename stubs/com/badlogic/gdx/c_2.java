package com.badlogic.gdx;

/** Stand-in for the engine's application listener (shrunk name): the callbacks of the backend. */
public interface c_2 {
    /** create */
    void init();

    /** resize */
    void a(int width, int height);

    /** render */
    void c();

    /** resume */
    void d();

    /** pause */
    void e();

    /** dispose */
    void f();
}
