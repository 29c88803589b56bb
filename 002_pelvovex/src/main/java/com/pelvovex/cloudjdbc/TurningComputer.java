package com.pelvovex.cloudjdbc;

/**
 * The state of one direction of the encrypted connection's stream cipher.
 */
class TurningComputer {
}
