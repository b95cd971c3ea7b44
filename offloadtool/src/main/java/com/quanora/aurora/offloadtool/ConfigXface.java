/*
 * Lets each config section write itself as a named object into the header's JSON.
 */
package com.quanora.aurora.offloadtool;

import javax.json.stream.JsonGenerator;

public interface ConfigXface {
	void writeTo( JsonGenerator generator );

}
