/* Stand-in for the input library's KeyID: the keys that `key NAME` can press. */
package org.jagatoo.input.devices.components;

public enum KeyID
{
    A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z,
    F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12,
    ESCAPE, BACK_SPACE, SPACE, ENTER, TAB
}
