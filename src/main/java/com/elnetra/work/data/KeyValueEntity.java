/*
 * Pairs a fixed title with replaceable content: the title is set once in the constructor and has
 * no setter, while setContent overwrites the content in place.
 */
package com.elnetra.work.data;

/**
 * 一行“标题：内容”（个人信息页），内容可编辑。
 */
public class KeyValueEntity<K, V> {

    private K title;
    private V content;

    public KeyValueEntity(K title, V content) {
        this.title = title;
        this.content = content;
    }

    public K getTitle() {
        return title;
    }

    public V getContent() {
        return content;
    }

    public void setContent(V content) {
        this.content = content;
    }
}
