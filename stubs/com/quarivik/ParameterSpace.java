// Stand-in for the ark hearing-aid SDK's com.quarivik.ParameterSpace (the SDK's native peers are missing; the
// tree holds only ProductManager). The parameter spaces: the callers take ordinal() - 4 as the NVM memory index, so kNvmMemory0 is fourth.
package com.quarivik;

public enum ParameterSpace {
    kActiveMemory,
    kSystemActiveMemory,
    kSystemNvmMemory,
    kUnspecifiedMemory,
    kNvmMemory0,
    kNvmMemory1,
    kNvmMemory2,
    kNvmMemory3,
    kNvmMemory4,
    kNvmMemory5,
    kNvmMemory6,
    kNvmMemory7
}
