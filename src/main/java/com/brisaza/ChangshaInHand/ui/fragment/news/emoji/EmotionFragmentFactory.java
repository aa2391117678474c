/*
 * Hands out one lazily created EmotionFragmentFactory through double-checked locking; the private
 * constructor keeps other code from creating more instances.
 */
package com.brisaza.ChangshaInHand.ui.fragment.news.emoji;

/**
 * 表情 Fragment 工厂（单例）
 */
public class EmotionFragmentFactory {

    private static EmotionFragmentFactory factory;

    private EmotionFragmentFactory() {
    }

    public static EmotionFragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            synchronized (EmotionFragmentFactory.class) {
                if (factory == null) {
                    factory = new EmotionFragmentFactory();
                }
            }
        }
        return factory;
    }
}
