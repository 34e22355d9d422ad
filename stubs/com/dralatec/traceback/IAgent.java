// Stand-in for the outside "traceback" agent SDK's agent interface; connectors only hold one.
package com.dralatec.traceback;

public interface IAgent {
}
