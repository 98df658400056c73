package com.brivetor.lib_common.utils;

/**
 * Test helper that BaseActivity holds a field of; nothing calls into it.
 */
public class TestUtil {
}
