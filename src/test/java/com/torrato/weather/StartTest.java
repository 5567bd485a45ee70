package com.torrato.weather;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void nothing() {
    }
}
