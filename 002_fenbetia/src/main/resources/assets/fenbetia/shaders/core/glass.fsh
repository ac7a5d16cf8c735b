#version 330

// Glass: the blurred backdrop (Sampler1) under the vertex colour, inside the mask (Sampler0).
uniform sampler2D Sampler0;
uniform sampler2D Sampler1;

in vec2 texCoord0;
in vec4 vertexColor;

out vec4 fragColor;

void main() {
    vec4 mask = texture(Sampler0, texCoord0);
    vec3 backdrop = texture(Sampler1, gl_FragCoord.xy / vec2(textureSize(Sampler1, 0))).rgb;
    fragColor = vec4(mix(backdrop, vertexColor.rgb, vertexColor.a), mask.a);
}
