// Stands in for the waveview library's BaseRecorder (no registry serves it).
// Plain stand-in, own code: a sound source whose volume AudioWaveView may show.
package com;

public abstract class BaseRecorder {

    public abstract int getRealVolume();
}
