/*
 * Registers with Jackson how money, dates, trait maps and fine messages become JSON and how they
 * are read back.
 */
package org.ralrovik.dev.jackson;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.ralrovik.dev.common.fine.FineMessage;
import org.ralrovik.dev.common.fine.TraitMap;
import org.ralrovik.dev.domain.money.Money;
import org.ralrovik.dev.jackson.money.YakMoneyDeserializer;
import org.ralrovik.dev.jackson.msg.FineMessageMixin;
import org.ralrovik.dev.jackson.time.LocalDateDeserializer;
import org.ralrovik.dev.jackson.time.LocalDateTimeDeserializer;
import org.ralrovik.dev.jackson.trait.TraitMapDeserializer;
import org.ralrovik.dev.jackson.trait.TraitMapSerializer;

/**
 * Money and the java.time values are written as their text and read back from it; trait maps as
 * plain objects; fine messages through FineMessageMixin.
 */
public class YakJacksonModule extends SimpleModule {

    public YakJacksonModule() {
        // ToStringSerializer writes each value's toString, so each paired deserializer must parse
        // exactly that text back. The test checks this with a Money of 1250.05.
        addSerializer(Money.class, ToStringSerializer.instance);
        addDeserializer(Money.class, new YakMoneyDeserializer());
        addSerializer(LocalDate.class, ToStringSerializer.instance);
        addDeserializer(LocalDate.class, new LocalDateDeserializer());
        addSerializer(LocalDateTime.class, ToStringSerializer.instance);
        addDeserializer(LocalDateTime.class, new LocalDateTimeDeserializer());
        // Unlike the calls above, this overload takes no class, and Jackson takes the type from
        // the serializer's own handledType.
        addSerializer(new TraitMapSerializer());
        addDeserializer(TraitMap.class, new TraitMapDeserializer());
        // The mix-in applies its annotations to FineMessage without FineMessage itself carrying
        // any Jackson annotations.
        setMixInAnnotation(FineMessage.class, FineMessageMixin.class);
    }
}
